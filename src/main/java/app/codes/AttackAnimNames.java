/*
 * Array filled on construction with three animation names: attack1 at indexes 0 and 1, and attack2
 * at index 2.
 */
package app.codes;

import com.badlogic.gdx.utils.Array;

final class AttackAnimNames extends Array<String> {
	{
        add("attack1");
        add("attack1");
        add("attack2");
	}
}
