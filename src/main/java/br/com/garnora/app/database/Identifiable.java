/*
 * Gives a row object the integer primary key that BaseDao.update uses to pick the row to rewrite.
 */
package br.com.garnora.app.database;

public interface Identifiable {
    int get_id();
}
