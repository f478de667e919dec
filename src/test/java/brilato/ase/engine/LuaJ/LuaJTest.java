/*
 * Checks that LuaJ returns a Lua result as a Java value and turns a Lua syntax error into a
 * ScriptException.
 */
package brilato.ase.engine.LuaJ;

import static org.junit.Assert.assertEquals;

import javax.script.ScriptException;

import org.junit.Test;
import org.luaj.vm2.script.LuaScriptEngineFactory;

public class LuaJTest {

	private final LuaJ luaj = new LuaJ(new LuaScriptEngineFactory().getScriptEngine());

	@Test
	public void evaluatesLua() throws ScriptException {
		assertEquals(42, luaj.eval("return 6 * 7"));
		// The script returns nothing itself, so this expects the '-- ase get x' line to make eval
		// yield the global x.
		assertEquals("ab", luaj.eval("x = 'a' .. 'b'\n-- ase get x\n"));
	}

	@Test(expected = ScriptException.class)
	public void luaErrorRaisesScriptException() throws ScriptException {
		luaj.eval("x = = 1");
	}
}
