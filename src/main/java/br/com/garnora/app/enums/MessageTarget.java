/*
 * Lists the audiences a message can go to, each with an integer value. It converts stored integers
 * or names to a constant and a constant to a localized label. Both lookups fall back to
 * ALL_CLASSES instead of failing.
 */
package br.com.garnora.app.enums;

import android.content.Context;
import android.content.res.Resources;

import br.com.garnora.app.R;

/**
 * Possíveis valores para o destino de uma mensagem.
 */
public enum MessageTarget {

    STUDENT(0), CLASS(1), SHIFT(2), ALL_CLASSES(3);

    private int value;

    MessageTarget(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(), so any unknown value, such as 7 or -1, yields ALL_CLASSES.
     */
    public static MessageTarget fromValue(int value) {
        for (int i = 0; i < MessageTarget.values().length; i++) {
            if (MessageTarget.values()[i].value == value) {
                return MessageTarget.values()[i];
            }
        }
        return MessageTarget.ALL_CLASSES;
    }

    /**
     * Matches exact, case-sensitive constant names, so "student" or any other string maps to
     * ALL_CLASSES. A null name makes the switch throw NullPointerException.
     */
    public static MessageTarget fromName(String name) {
        MessageTarget target;
        switch (name) {
            case "STUDENT":
                target = MessageTarget.STUDENT;
                break;
            case "CLASS":
                target = MessageTarget.CLASS;
                break;
            case "SHIFT":
                target = MessageTarget.SHIFT;
                break;
            default:
                target = MessageTarget.ALL_CLASSES;
                break;
        }
        return target;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reads the label from the given context's string resources. With four constants, each has a
     * case, so the default branch is never taken.
     */
    public String getLabel(Context context) {
        final Resources res = context.getResources();
        switch (this) {
            case STUDENT:
                return res.getString(R.string.message_type_student);
            case CLASS:
                return res.getString(R.string.message_type_class);
            case SHIFT:
                return res.getString(R.string.message_type_shift);
            case ALL_CLASSES:
                return res.getString(R.string.message_type_all_classes);
            default:
                return "";
        }
    }
}
