/*
 * RxJava mapping step that hands the held register and the incoming Boolean to
 * SchoolRepository.confirmSchool, then emits the register in place of the Boolean.
 */
package br.com.garnora.app.attendance;

import br.com.garnora.app.model.Register;
import io.reactivex.functions.Function;


public final class SaveClassMapper implements Function {
    private final Register register;

    public SaveClassMapper(Register register) {
        this.register = register;
    }

    @Override
    public final Object apply(Object obj) {
        SchoolRepository.confirmSchool(this.register, (Boolean) obj);
        return this.register;
    }
}
