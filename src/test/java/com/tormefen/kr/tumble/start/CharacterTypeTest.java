/*
 * Checks that the seven lookups on CharacterType all return the same type for every model id, that
 * there are 12 types, and that unknown ids fall back to K5.
 */
package com.tormefen.kr.tumble.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tormefen.kr.tumble.CharacterType;

import org.junit.Test;

public class CharacterTypeTest {
	@Test
	public void everyLookupFindsTheModelAndUnknownIdsFallBackToK5() {
		for (CharacterType type : CharacterType.values()) {
			int id = type.getModelId();
			assertSame(type, CharacterType.of(id));
			assertSame(type, CharacterType.fromId(id));
			assertSame(type, CharacterType.fromModel(id));
			assertSame(type, CharacterType.fromModelId(id));
			assertSame(type, CharacterType.fromCarModel(id));
			assertSame(type, CharacterType.forCarModel(id));
			assertSame(type, CharacterType.fromValue(id));
		}
		assertEquals(12, CharacterType.values().length);
		// These ids match no type, and only fromId and fromCarModel are checked for the fallback.
		for (int unknown : new int[] { 0, -1, 13, 99 }) {
			assertSame(CharacterType.K5, CharacterType.fromId(unknown));
			assertSame(CharacterType.K5, CharacterType.fromCarModel(unknown));
		}
	}
}
