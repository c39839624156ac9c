/*
 * Empty class with no fields or methods, holding no state.
 */
package com.bramerel.effect.collection.tools;

public class ListToolHolder {
}
