/*
 * Loads the latest messages of one school from the MESSAGE_REQUEST collection and converts each
 * stored map into a SchoolMessage. It also exposes the stored school code and clears the user
 * store when b is called.
 */
package br.com.garnora.app.attendance;

import b.c.a.c_2;

import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.model.SchoolMessage;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.repository.CloudRepository;

import com.google.firebase.firestore.Query;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Carrega mensagens enviadas pela escola.
 */
public class MessageListRepository extends c_2 {
    private final CloudRepository userStore;
    private final FirestoreClient messageService;
    public MessageListRepository(CloudRepository userRepository,
                                 FirestoreClient messageService) {
        this.userStore = userRepository;
        this.messageService = messageService;
    }
        /**
         * Keeps the order the query returned, so the newest-first ordering survives. An empty
         * result gives an empty list.
         */
        private static List<SchoolMessage> toMessages(List<Map<String, Object>> result) {
        List<SchoolMessage> messages = new ArrayList<>();

        for (Map<String, Object> messageMap : result) {
            SchoolMessage message = SchoolMessage.fromMap(messageMap);

            messages.add(message);
        }
        return messages;
    }
    /**
     * The query is built inside create, so nothing runs until subscription. It keeps documents
     * whose school field equals schoolId, newest date first, and returns at most 30. A fetch error
     * reaches the subscriber as onError.
     */
    public Single<List<SchoolMessage>> loadMessages(String schoolId) {
        return Single.create(emitter -> {
            Query query = messageService.collection(ModuleType.MESSAGE_REQUEST)
                            .orderBy("date", Query.Direction.DESCENDING)
                            .whereEqualTo("school", schoolId)
                            .limit(30L);

            messageService.fetchDocuments(query)
                    .map(MessageListRepository::toMessages)
                    .subscribe(emitter::onSuccess, emitter::onError);
        });
    }

    /**
     * Clears the user store before handing over to the superclass's b.
     */
    @Override
    public void b() {
        userStore.reset();
        super.b();
    }
    /**
     * The school code is the value the user store keeps under getDropboxToken.
     */
    public Single<String> getSchoolCode() {
        return userStore.getDropboxToken();
    }
}
