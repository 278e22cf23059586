/*
 * Contract for turning a JSON string into a list of items or into a single item.
 */
package com.dalbevan.riding.parser;

import java.util.ArrayList;

import org.json.JSONException;

public interface IPasrser<T> {
    public ArrayList<T> parser(String json) throws JSONException;

    public ArrayList<T> parserArray(String json) throws JSONException;

    public T parserObject(String json) throws JSONException;
}
