/*
 * Single-method callback taking one value. The adapters pass the clicked row view through it.
 */
package br.com.garnora.app.util2;

public interface Callback<T> {
    void invoke(T object);
}
