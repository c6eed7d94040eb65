/*
 * RxJava mapping step that ignores the incoming value and emits the school it was built with;
 * saveSchool uses it to turn setDocument's Boolean into the Register.
 */
package br.com.garnora.app.attendance;

import br.com.garnora.app.model.Register;
import io.reactivex.functions.Function;


public final class SaveSchoolMapper implements Function {
    private final Register school;

    public SaveSchoolMapper(Register school) {
        this.school = school;
    }

    @Override
    public final Object apply(Object obj) {
        return this.school;
    }
}
