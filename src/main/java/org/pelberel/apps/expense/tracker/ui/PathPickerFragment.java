/*
 * A dialog that hands a file path to a PathListener in one of two modes, taken from the
 * "path_type" argument. In mode 1 it lists the files in the app's folder on external storage and
 * returns the tapped file's full path. In mode 2 it shows a file-name box and returns the typed
 * text. onCreate must read the mode before onCreateDialog builds the dialog, and the built dialog
 * is cached and returned on later calls.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.listeners.PathListener;

public class PathPickerFragment extends DialogFragment
 implements DialogInterface.OnClickListener {
	private CharSequence[] entries;
	private AlertDialog dialog;
	private StringBuffer path;
	private PathListener listener;
	private int pathType;
	private View view;
	public final void setListener(final PathListener listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(listener != null) {
			String filePath = null;
			switch (pathType) {
			case 1:{
				// The folder prefix already ends with a separator, and which is the tapped row's
				// index into entries, so the two join into a full path.
				filePath = path.toString()+entries[which];
			}
				break;
			case 2:{
				// Only the save button fills filePath; the cancel button leaves it null, and the
				// listener is still called with null.
				switch (which) {
				case AlertDialog.BUTTON_POSITIVE:{
				EditText editBox = (EditText) view.findViewById(R.id.file_name);
				filePath = editBox.getText().toString();
				}
					break;
				}
				
			}
				break;
			}
			listener.onPathSelected(filePath, pathType);
		}
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		// The arguments bundle must be set before this fragment is created, since getInt is called
		// on it directly.
		pathType = args.getInt("path_type");
	}
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		if(dialog == null) {
			path = new StringBuffer();
			// Builds the prefix external-storage-root/app-name/ that mode 1 lists and uses as the
			// base of the returned path.
			path.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator);
			path.append(getString(R.string.app_name)).append(File.separator);
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			if(pathType == 2) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.save_dialog, null);
				builder.setView(view);
				builder.setTitle(R.string.save_dialog_title);
				builder.setPositiveButton(R.string.save_button_text, this);
				builder.setNegativeButton(R.string.cancel_button, this);
			} else if(pathType == 1) {
				File root = new File(path.toString());
				// When the folder is missing or is not a directory, entries stays unset and the
				// list is built without items.
				if(root.exists() && root.isDirectory()) {
					File [] files = root.listFiles(new FileNameFilter(this));
					entries = new CharSequence[files.length];
					int i = 0;
					for (final File file : files) {
						entries[i++] = file.getName();
					}
				}
				builder.setTitle(R.string.file_to_import_label);
				builder.setItems(entries, this);
			}
			dialog = builder.create();
		}
		return dialog;
	}
}
