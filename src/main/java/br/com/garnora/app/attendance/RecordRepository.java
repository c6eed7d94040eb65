/*
 * Keeps one current SentDocument for a run of entries. fetchRecord either builds it from the
 * loaded school file name and entry type or reuses a given one, registers it through syncStore,
 * and stores it in currentRecord. registerEntry and readEntries then work on that record's file,
 * so fetchRecord must complete first. Each entry that the local write accepts is also added as a
 * Firestore document.
 */
package br.com.garnora.app.attendance;

import b.c.a.c_2;

import br.com.garnora.app.enums.ArrivalStatus;
import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.model.SentDocument;
import br.com.garnora.app.model.UniformRecord;
import br.com.garnora.app.storage.FirestoreClient;
import br.com.garnora.app.storage.SchoolFileLoader;
import br.com.garnora.app.storage.repository.CloudRepository;
import br.com.garnora.app.storage.repository.LocalFileStore;
import br.com.garnora.app.util.ReportFormatter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Repository que envia registros de entrada.
 */
public class RecordRepository extends c_2  {
    private final LocalFileStore fileStore;
    private final CloudRepository syncStore;
    private final FirestoreClient entryService;
    /**
     * Written by createOrLoad and read by registerEntry and readEntries; both of these dereference
     * it.
     */
    private SentDocument currentRecord;
    private final SchoolFileLoader remoteStore;

    public RecordRepository(LocalFileStore fileStore, CloudRepository syncStore,
                             FirestoreClient entryService, SchoolFileLoader remoteStore) {
        this.fileStore = fileStore;
        this.syncStore = syncStore;
        this.entryService = entryService;
        this.remoteStore = remoteStore;
    }
    /**
     * Runs on subscription. A null record causes a blocking wait for loadFileName, then a new
     * record stamped with the current time; a non-null record is stored as is. The value is kept
     * in currentRecord before it is emitted.
     */
    private Single<SentDocument> createOrLoad(SentDocument record, ArrivalStatus entryType) {
        return Single.create(emitter -> {
            if (record == null) {
                // blockingGet waits on the subscribing thread; the scheduler calls only decide
                // where loadFileName runs and signals.
                String fileName = (String) remoteStore.loadFileName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .blockingGet();

                currentRecord = new SentDocument(
                        ReportFormatter.buildFileName(entryType, fileName),
                        Calendar.getInstance().getTime(), entryType
                );
            }
            else {
                currentRecord = record;
            }
            emitter.onSuccess(currentRecord);
        });
    }
    public Single<SentDocument> fetchRecord(SentDocument record, ArrivalStatus entryType) {
        // The registration result is discarded; the stored currentRecord is what the caller
        // receives.
        return createOrLoad(record, entryType).flatMap(syncStore::registerStudent).map((r) -> currentRecord) ;
    }

    /**
     * clothes is both the third argument of buildEntryLine and the entry's extra notes. card goes
     * to buildEntryLine's fourth argument and to setNoUniform, and the fifth line argument is
     * fixed false here.
     */
    public Single<Boolean> registerEntry(String studentRegister, Date date,String clothes, Boolean card) {
        return Single.create((emitter) -> {
            String senderName = currentRecord.getFileName();
            String fileName = ReportFormatter.buildEntryLine(studentRegister, date,clothes, card, false);

            fileStore.renameFile(senderName, fileName).subscribe((v, throwable) -> {
                // The document is written only once the line is in the file.
                if (throwable != null) {
                    emitter.onError(throwable);
                    return;
                }
                if (!v) {
                    emitter.onSuccess(false);
                    return;
                }

                UniformRecord entry = new UniformRecord();

                entry.setDate(date);
                entry.setExtraNotes(clothes);
                entry.setNoUniform(card);
                entry.setRegistry(studentRegister);
                entry.setEntryType(currentRecord.getEntryType());

                // The add is started but not awaited, so true is emitted before Firestore confirms
                // the document.
                entryService.addDocument(ModuleType.STUDENT_TIME_REGISTER, entry).subscribe();
                emitter.onSuccess(v);
            });
        });
    };
    @Override
    public void b() {
        syncStore.reset();
        super.b();
    }
    /**
     * Reads the current record's file and splits it into lines; currentRecord must already be set.
     */
    public Single<List<String>> readEntries() {
        return fileStore.readFile(currentRecord.getFileName())
                .map((data) -> {
                    if (data.isEmpty()) {
                        return new ArrayList<String>();
                    }

                    // Splits on the platform line separator, so with a separator of \n the content
                    // a\nb gives [a, b]. An empty file returns an empty list instead of a single
                    // empty string, and the non-empty case returns a fixed-size list.
                    return Arrays.asList(data.split(System.getProperty("line.separator")));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
