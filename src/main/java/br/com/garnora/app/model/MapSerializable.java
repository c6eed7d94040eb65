/*
 * Implemented by models that expose their fields as a String-keyed map.
 */
package br.com.garnora.app.model;

import java.util.Map;

public interface MapSerializable {

    public Map<String, Object> getMap();
}
