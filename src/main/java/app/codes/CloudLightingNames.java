/*
 * Array filled on construction with cloud_lighting1 to cloud_lighting3 at indexes 0 to 2.
 */
package app.codes;

import com.badlogic.gdx.utils.Array;

final class CloudLightingNames extends Array<String> {
    {
        add("cloud_lighting1");
        add("cloud_lighting2");
        add("cloud_lighting3");
    }
}
