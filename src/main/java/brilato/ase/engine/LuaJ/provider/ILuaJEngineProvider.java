/*
 * Supplies the LuaJ IEngine; LUAJ names both the context key and the jobs.
 */
package brilato.ase.engine.LuaJ.provider;

import brilato.ase.engine.IEngine;

public interface ILuaJEngineProvider {

	public static final String LUAJ = "LuaJ";

	public IEngine getEngine();
}
