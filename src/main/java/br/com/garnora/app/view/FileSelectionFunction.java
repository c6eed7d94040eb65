/*
 * Adapts one stored SentDocument to an RxJava mapping step: apply casts its input to String,
 * passes both to FilesActivity.access$000, and emits that same document.
 */
package br.com.garnora.app.view;

import br.com.garnora.app.model.SentDocument;
import io.reactivex.functions.Function;


public final class FileSelectionFunction implements Function {
  private final SentDocument document;

  public FileSelectionFunction(SentDocument document) {
    this.document = document;
  }

  @Override
  public final Object apply(Object obj) {
    SentDocument document = this.document;
    FilesActivity.access$000(document, (String) obj);
    return document;
  }
}
