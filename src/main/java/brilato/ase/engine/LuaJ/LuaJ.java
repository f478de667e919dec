/*
 * Wraps a javax.script engine as an IEngine named "LuaJ". eval runs a script and, when the script
 * holds a "-- ase get" marker, returns the engine variable named after the marker instead of the
 * eval result.
 */
package brilato.ase.engine.LuaJ;

import brilato.ase.engine.IEngine;

import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class LuaJ implements IEngine {
	
	public static final String ID = "LuaJ";
	private static final String ASE_GET_FUNCTION = "-- ase get ";

	private ScriptEngine engine;

	private String name = ID;

	private LuaJ() {
		engine = null;
	}

	public LuaJ(ScriptEngine engine) {
		this();
		
		assert engine != null;
		this.engine = engine;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Object getEngine() {
		return engine;
	}

	@Override
	public Object eval(String script) throws ScriptException {
		if( script == null ) {
			return engine.eval(script);
		} else {
			// For example, "x = 1 + 2 -- ase get x" splits into "x = 1 + 2 " and "x". The first
			// part is evaluated and engine.get("x") is returned. A marker with nothing after it
			// yields one token, so the eval result is returned.
			String tokens[] = script.split(Pattern.quote(ASE_GET_FUNCTION));
			Object res = engine.eval(tokens[0]);
			return (tokens.length == 1 ? res : engine.get(tokens[tokens.length-1].trim()));
		}
	}

	@Override
	public void end() {}

}
