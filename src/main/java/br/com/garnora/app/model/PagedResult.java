/*
 * Wraps one page of results of any type with its position, its size and whether loading it
 * succeeded.
 */
package br.com.garnora.app.model;

public class PagedResult<T> {

  private T data;
  private int position;
  private int size;
  private boolean success;

  /**
   * Arguments come in the order position, size, data, success, which is not the field order.
   */
  public PagedResult(int position, int size, T data, boolean success) {
    this.position = position;
    this.size = size;
    this.data = data;
    this.success = success;
  }

  public T getData() {
    return data;
  }

  public int getPosition() {
    return position;
  }

  public int getSize() {
    return size;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}
