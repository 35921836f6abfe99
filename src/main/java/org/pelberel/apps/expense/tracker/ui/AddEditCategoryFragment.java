/*
 * Lets the user create a new category or edit a stored one, depending on whether the host
 * activity's intent carries a "category_id" extra. onCreateView wires up the name field, the
 * colour picker and both buttons. onActivityCreated runs after it and fills them from either a
 * fresh category or the stored one. Each button press ends with the host's DataChangeListener
 * being told whether a save was made.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.DataChangeListener;
import org.pelberel.apps.expense.tracker.models.Category;

public class AddEditCategoryFragment extends Fragment implements View.OnClickListener {

    private DatabaseHelper expenseRepository;
    private Button positiveButton;
    private long categoryId;
    private boolean editing;
    private Category category;
    private EditText nameField;
    private ColourPickerView colourPicker;
    private DataChangeListener listener;

    /**
     * Sent to the listener after every click; it is true only when the positive button was the one
     * pressed.
     */
    private boolean saveRequested = false;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.expenseRepository = DatabaseHelper.getInstance(getActivity().getApplicationContext());
        // getLongExtra returns -1 when no id was passed, and -1 is taken to mean a new category.
        this.categoryId = getActivity().getIntent().getLongExtra("category_id", -1);
        if (categoryId == -1) {
            this.editing = false;
            this.category = new Category();
            this.category.name = "";
            // New categories start with this ARGB colour, which also seeds the picker below.
            this.category.colour = 0xFFA4C639;
        }
        else {
            this.editing = true;
            this.category = expenseRepository.getCategory(categoryId);
            // Only the edit path relabels the positive button; positiveButton is already set
            // because onCreateView runs before onActivityCreated.
            positiveButton.setText(R.string.update_button);
        }
        nameField.setText(category.name);
        colourPicker.setInitialColour(category.colour);
        colourPicker.setPreviewColour(category.colour);
        colourPicker.setColour(category.colour);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement DataChangeListener; otherwise attaching fails with a
            // ClassCastException naming the activity.
            this.listener = (DataChangeListener) activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement FragmentDataChangeListener");
        }
    }

    @Override
    public void onClick(View view) {

        // Both save branches copy the current name text and picker colour into the same category
        // object; the editing flag only chooses between updateCategory and addCategory.
        switch (view.getId()) {

            case R.id.category_negative_button: {
                this.saveRequested = false;
                break;
            }

            case R.id.category_positive_button: {
                this.saveRequested = true;
                if (this.editing) {
                    category.name = nameField.getText().toString();
                    category.colour = colourPicker.getColour();
                    expenseRepository.updateCategory(category);
                    com.a.a.c.a("EDIT_CATEGORY", 1);
                } else {
                    category.name = nameField.getText().toString();
                    category.colour = colourPicker.getColour();
                    expenseRepository.addCategory(category);
                    com.a.a.c.a("ADD_CATEGORY", 1);
                }

                break;
            }

            default:
                break;
        }

        // Runs after every click, including the negative button, so the host is then told false
        // and, in AddEditCategoryActivity, closes.
        if (this.listener != null) {
            this.listener.onDataChanged(this.saveRequested);

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_add_edit_category, container, false);

        nameField = (EditText) rootView.findViewById(R.id.category_name);

        Button negativeButton = (Button) rootView.findViewById(R.id.category_negative_button);
        negativeButton.setOnClickListener(this);

        positiveButton = (Button) rootView.findViewById(R.id.category_positive_button);
        positiveButton.setOnClickListener(this);

        colourPicker = (ColourPickerView) rootView.findViewById(R.id.category_colour_picker);


        return rootView;
    }
}
