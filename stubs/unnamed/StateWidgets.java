package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Stand-in for Jetpack Compose's mutableStateOf and Material's OutlinedTextField. */
public final class StateWidgets {
    private StateWidgets() {}

    public static MutableValueState mutableStateOf(Object value) {
        return new MutableValueState(value);
    }

    /** derivedStateOf(calculation): a state whose value is the calculation, recomputed on each read so the states it reads are observed. */
    public static ValueState derivedStateOf(Function0 calculation) {
        // Recomputed on every read here; Compose's derivedStateOf caches its result and recomputes
        // only after a state it read changes.
        return calculation::invoke;
    }

    /** The EditText of a text field; typing calls the current listener with the new text. */
    public static final class TextFieldView extends EditText {
        Function1 listener;
        boolean updating;

        public TextFieldView(Context context) {
            super(context);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating && listener != null) {
                        listener.invoke(s.toString());
                    }
                }
            });
        }
    }

    /**
     * OutlinedTextField(value, onValueChange, modifier, readOnly, label, placeholder, leadingIcon,
     * trailingIcon, maxLines, minLines, textStyle, colors). The shown text follows value; the
     * cursor stays where it was when value is what was typed.
     */
    public static void textField(String value, Function1 onValueChange, UiModifier modifier, boolean readOnly,
                                 Object label, Object placeholder, Object leadingIcon, Object trailingIcon,
                                 int maxLines, int minLines, Object textStyle, Object colors, Composer composer, int changed) {
        TextFieldView field = (TextFieldView) LayoutNodes.startNode(composer, 1003, TextFieldView::new);
        field.listener = onValueChange;
        if (!value.equals(field.getText().toString())) {
            field.updating = true;
            field.setText(value);
            field.setSelection(value.length());
            field.updating = false;
        }
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        if (field.getInputType() != inputType) {
            field.setInputType(inputType);
        }
        field.setMinLines(minLines);
        field.setMaxLines(maxLines);
        field.setFocusable(!readOnly);
        field.setFocusableInTouchMode(!readOnly);
        field.setCursorVisible(!readOnly);
        // label, placeholder, leadingIcon, trailingIcon, textStyle and colors are ignored here,
        // though Material's OutlinedTextField shows or applies them.
        LayoutNodes.applyModifier(field, modifier == null ? EmptyModifier.INSTANCE : modifier);
        LayoutNodes.endNode(composer);
    }
}
