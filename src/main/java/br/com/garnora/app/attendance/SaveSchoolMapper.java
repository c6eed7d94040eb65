package br.com.garnora.app.attendance;

import br.com.garnora.app.model.Register;

import d.c.a0.f_2;

public final class SaveSchoolMapper implements f_2 {
    private final Register school;

    public SaveSchoolMapper(Register school) {
        this.school = school;
    }

    /**
     * The incoming value is ignored, and the school given to the constructor is emitted.
     */
    @Override
    public final Object apply(Object obj) {
        return this.school;
    }
}
