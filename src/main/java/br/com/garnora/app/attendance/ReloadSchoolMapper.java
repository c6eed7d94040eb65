/*
 * RxJava mapping step that passes the incoming Boolean and the held document to
 * MessageRepository.reloadRecord, then emits that document in place of the Boolean.
 */
package br.com.garnora.app.attendance;

import br.com.garnora.app.model.SentDocument;
import io.reactivex.functions.Function;


public final class ReloadSchoolMapper implements Function {
    private final SentDocument document;

    public ReloadSchoolMapper(SentDocument sentDocument) {
        this.document = sentDocument;
    }

    @Override
    public final Object apply(Object obj) {
        MessageRepository.reloadRecord(document, (Boolean) obj);
        return document;
    }
}
