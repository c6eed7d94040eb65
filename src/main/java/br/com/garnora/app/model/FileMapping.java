/*
 * Pairs a local file name with the name and folder it takes at a target location, and builds the
 * target's absolute path from them.
 */
package br.com.garnora.app.model;

public class FileMapping {

  private String localFileName;
  private String targetFileName;
  private String targetFilePath;

  public FileMapping(String localFileName, String targetFileName, String targetFilePath) {
    this.localFileName = localFileName;
    this.targetFileName = targetFileName;
    this.targetFilePath = targetFilePath;
  }

  public String getLocalFileName() {
    return localFileName;
  }

  public String getTargetFileName() {
    return targetFileName;
  }

  public String getTargetFilePath() {
    return targetFilePath;
  }

  public String getTargetFullPath() {
    // Example: path "docs" and name "a.pdf" give "/docs/a.pdf". An empty path formats to
    // "//a.pdf", which the replace below turns into "/a.pdf".
    String fullPath = String.format("/%s/%s", targetFilePath, targetFileName);
    return fullPath.replaceAll("//", "/");
  }

  public void setLocalFileName(String localFileName) {
    this.localFileName = localFileName;
  }

  public void setTargetFileName(String targetFileName) {
    this.targetFileName = targetFileName;
  }

  public void setTargetFilePath(String targetFilePath) {
    this.targetFilePath = targetFilePath;
  }
}
