/*
 * Loads skeletons from the skeleton/ asset folder with Spine's JSON and binary readers, and checks
 * that an AnimationPlayer can queue each animation named here. The json helper builds SkeletonData
 * from a matching .atlas and .json pair. The play helper gives that data to a fresh
 * AnimationStateData before queueing. HeadlessAssets.start runs first so that Gdx.files and
 * texture loading work.
 */
package app.codes;

import static org.junit.Assert.*;

import app.testing.HeadlessAssets;
import battle.component.AnimationPlayer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import org.junit.Test;

/** Every skeleton under assets/skeleton loads with the loader the code uses and plays the animations the code names. */
public class SpinePlaceholdersTest {

    static AnimationPlayer play(SkeletonData data, String... animations) {
        AnimationPlayer player = new AnimationPlayer();
        player.state.setData(new AnimationStateData(data));
        for (String animation : animations) {
            // Each animation is queued looping on track 0. A false return fails the test, with the
            // animation's name as the message.
            assertTrue(animation, player.queueAnimation(0, animation, true));
        }
        return player;
    }

    static SkeletonData json(String name) {
        return new SkeletonJson(new TextureAtlas("skeleton/" + name + ".atlas")).readSkeletonData(Gdx.files.internal("skeleton/" + name + ".json"));
    }

    @Test
    public void eachSkeletonPlaysTheAnimationsTheCodeNames() {
        HeadlessAssets.start();
        play(json("colour_dragon"), "fly", "sit");
        play(json("unit"), "idle", "move", "run", "prepare", "attack1", "attack2", "attack_cri", "attack_rush",
                "attack_jump2", "jump", "skill", "cannon", "water_bound");
        SkeletonData mary = new SkeletonBinary(new TextureAtlas("skeleton/mary_black.atlas"))
                .readSkeletonData(Gdx.files.internal("skeleton/mary_black.skel"));
        Skeleton skeleton = new Skeleton(mary);
        AnimationPlayer player = play(mary, "move");
        // The state is advanced before apply, so the pose reflects 0.3 s into move. Apply then
        // writes that pose into this separate Skeleton, whose body bone is checked.
        player.state.update(0.3f);
        player.state.apply(skeleton);
        assertEquals(10, skeleton.findBone("body").getX(), 0.01f);
        // Checks that the mouth_n slot accepts the attachment named mouth from the skeleton data.
        skeleton.setAttachment("mouth_n", "mouth");
        assertEquals("mouth", skeleton.findSlot("mouth_n").getAttachment().getName());
    }
}
