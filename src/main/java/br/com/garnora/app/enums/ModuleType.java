/*
 * Names the system's module kinds. toString returns the label, which equals each constant's own
 * name, e.g. STUDENT_MESSAGES.
 */
package br.com.garnora.app.enums;

/**
 * Tipos de módulos do sistema.
 */
public enum ModuleType {

    SCHOOL("SCHOOL"),
    STUDENT("STUDENT"),
    STUDENT_TIME_REGISTER("STUDENT_TIME_REGISTER"),
    STUDENT_MESSAGES("STUDENT_MESSAGES"),
    MESSAGE_REQUEST("MESSAGE_REQUEST");

    private final String label;

    ModuleType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
