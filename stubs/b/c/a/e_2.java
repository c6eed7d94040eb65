// Stand-in for the maker's dialog factory base class (own base library, not served): builds
// confirm dialogs (title, message, up to two buttons) whose buttons report their action code.
package b.c.a;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class e_2 {

    public a_2 createConfirmDialog(Context context, int titleId, int messageId) {
        return new a_2(context, titleId, messageId);
    }

    /**
     * Builder of a confirm dialog. The texts are read from the context's resources when set.
     */
    public static class a_2 {

        private final Context context;
        private final Bundle args = new Bundle();

        a_2(Context context, int titleId, int messageId) {
            this.context = context;
            args.putCharSequence(ConfirmDialog.ARG_TITLE, context.getText(titleId));
            args.putCharSequence(ConfirmDialog.ARG_MESSAGE, context.getText(messageId));
        }

        /** Positive button: its text and the action code it reports. */
        public a_2 b(int textId, int which) {
            args.putCharSequence(ConfirmDialog.ARG_POSITIVE, context.getText(textId));
            args.putInt(ConfirmDialog.ARG_POSITIVE_ACTION, which);
            return this;
        }

        /** Negative button: its text and the action code it reports. */
        public a_2 a(int textId, int which) {
            args.putCharSequence(ConfirmDialog.ARG_NEGATIVE, context.getText(textId));
            args.putInt(ConfirmDialog.ARG_NEGATIVE_ACTION, which);
            return this;
        }

        /** Builds the dialog. */
        public b_2 b() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setArguments(new Bundle(args));
            return dialog;
        }
    }

    /**
     * The built confirm dialog; each button reports its action code with an empty Bundle.
     */
    public static class ConfirmDialog extends b_2 {

        static final String ARG_TITLE = "ARG_TITLE";
        static final String ARG_MESSAGE = "ARG_MESSAGE";
        static final String ARG_POSITIVE = "ARG_POSITIVE";
        static final String ARG_POSITIVE_ACTION = "ARG_POSITIVE_ACTION";
        static final String ARG_NEGATIVE = "ARG_NEGATIVE";
        static final String ARG_NEGATIVE_ACTION = "ARG_NEGATIVE_ACTION";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                    .setTitle(args.getCharSequence(ARG_TITLE))
                    .setMessage(args.getCharSequence(ARG_MESSAGE));
            if (args.containsKey(ARG_POSITIVE)) {
                builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE),
                        (dialog, button) -> deliverResult(args.getInt(ARG_POSITIVE_ACTION), new Bundle()));
            }
            if (args.containsKey(ARG_NEGATIVE)) {
                builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE),
                        (dialog, button) -> deliverResult(args.getInt(ARG_NEGATIVE_ACTION), new Bundle()));
            }
            return builder.create();
        }
    }
}
