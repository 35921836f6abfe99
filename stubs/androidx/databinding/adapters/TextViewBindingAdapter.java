// Stand-in for the unavailable data-binding library: the text adapters of the two-way bindings (read text, set text unless equal, watch edits).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Equal text is not set again, so the cursor of an edited field stays where it is.
        if (TextUtils.equals(text, oldText) || (text == null && oldText.length() == 0)) {
            return;
        }
        view.setText(text);
    }

    public static void setTextWatcher(TextView view, final InverseBindingListener textAttrChanged) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
