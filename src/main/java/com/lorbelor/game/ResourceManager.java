/*
 * An empty class that declares no fields or methods.
 */
package com.lorbelor.game;

public class ResourceManager {

}
