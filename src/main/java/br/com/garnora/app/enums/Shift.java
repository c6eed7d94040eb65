/*
 * Lists school operating shifts with integer values, converting from values or names and producing
 * localized labels.
 */
package br.com.garnora.app.enums;

import android.content.Context;
import android.content.res.Resources;

import br.com.garnora.app.R;

/**
 * Período de funcionamento da escola.
 */
public enum  Shift {

    MORNING(0), AFTERNOON(1), NOCTURNE(2), INTEGRAL(3);

    private Integer value;

    Shift(int value) {
        this.value = value;
    }

    /**
     * Compares with Integer.equals, so a null value matches nothing. Unknown values such as 4
     * throw a checked Exception instead of returning a default.
     */
    public static Shift fromValue(Integer value) throws Exception {
        for (Shift shift1 : Shift.values()) {
            if (shift1.value.equals(value)) {
                return shift1;
            }
        }
        throw new Exception("Turno não definido.");
    }

    /**
     * Unlike fromValue, unknown or lowercase names fall back to INTEGRAL. A null name makes the
     * switch throw NullPointerException.
     */
    public static Shift fromName(String name) {
        switch (name) {
            case "MORNING":
                return Shift.MORNING;
            case "AFTERNOON":
                return Shift.AFTERNOON;
            case "NOCTURNE":
                return Shift.NOCTURNE;
            default:
                return Shift.INTEGRAL;
        }
    }

    public Integer getValue() {
        return value;
    }

    public String getLabel(Context context) {
        final Resources res = context.getResources();
        switch (this) {
            case MORNING:
                return res.getString(R.string.shift_morning);
            case AFTERNOON:
                return res.getString(R.string.shift_afternoon);
            case NOCTURNE:
                return res.getString(R.string.shift_nocturne);
            case INTEGRAL:
                return res.getString(R.string.shift_integral);
            default:
                return "";
        }
    }
}
