/*
 * Resolves the school file name. A non-empty stored user email is emitted as it is. Otherwise the
 * school document is fetched from FirestoreClient with the Dropbox token, saved as a Register, and
 * its file name is emitted.
 */
package br.com.garnora.app.storage;

import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.model.Register;
import br.com.garnora.app.storage.repository.CloudRepository;
import io.reactivex.Single;


public class SchoolFileLoader {

    private final CloudRepository repository;

    private final FirestoreClient schoolService;

    public SchoolFileLoader(CloudRepository repository, FirestoreClient schoolService) {

        this.repository = repository;
        this.schoolService = schoolService;
    }


    public Single<String> loadFileName() {

        return Single.create(emitter ->
                repository.getUserEmail().subscribe((data, e) -> {

                            // An error from getUserEmail leaves data null, so that case also takes
                            // the fetch path below.
                            if ((data != null) && (!data.isEmpty())) {
                                emitter.onSuccess(data);
                                return;
                            }

                            // blockingGet holds the thread that delivers the email until the token
                            // arrives.
                            String token = repository.getDropboxToken().blockingGet();

                            schoolService.getDocument(ModuleType.SCHOOL, token)
                                    .doOnSuccess(map -> {

                                        Register register = new Register(map);
                                        // The save is not awaited, so the name is emitted whether
                                        // or not saving has finished.
                                        repository.saveSchoolFile(register).subscribe();

                                        emitter.onSuccess(register.getFileName());
                                    }).doOnError(emitter::onError)
                                    .subscribe();

                        }
                ));
    }
}
