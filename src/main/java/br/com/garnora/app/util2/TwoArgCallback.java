/*
 * Single-method callback taking two values. Row holders use it to report the clicked view and its
 * adapter position.
 */
package br.com.garnora.app.util2;

public interface TwoArgCallback<T,Y> {
    void accept(T objectFirst,Y objectSecond);
}
