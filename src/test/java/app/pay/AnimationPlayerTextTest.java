/*
 * Checks AnimationPlayer's text formatting: keyed strings filled with arguments, and numbers
 * shortened with K, M and B suffixes. Before any test runs, Gdx.files is replaced by a Mockito
 * mock, so text files resolve under assets/ without a running backend.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

public class AnimationPlayerTextTest {

    /** Internal files come from assets/, the desktop's working directory. */
    @BeforeClass
    public static void assets() {
        Gdx.files = mock(Files.class);
        // Each internal path is answered with a headless file handle for the same relative path
        // under assets/.
        when(Gdx.files.internal(anyString())).thenAnswer(
                call -> new HeadlessFileHandle(new File("assets", call.<String>getArgument(0)), Files.FileType.Internal));
    }

    @Test
    public void formatsKeysWithArguments() {
        // SkillSlotClickListener: a cost of 5 points with 2 held asks 60 gems.
        assertEquals("Not enough skill points. Spend 60 diamonds for 5 points?",
                AnimationPlayer.format("tip_skill_point_no_enough", 60, 5));
        assertEquals("You got Courage Wand!",
                AnimationPlayer.format("tip_get_something", new Object[]{AnimationPlayer.getText("text_courage_wand_name")}));
    }

    @Test
    public void formatsNumbers() {
        assertEquals("999", AnimationPlayer.formatNumber(999));
        // Shortened values keep up to two decimals and drop trailing zeros: 1500 gives 1.5K, and
        // 12345 gives 12.34K.
        assertEquals("1.5K", AnimationPlayer.formatNumber(1500));
        assertEquals("12.34K", AnimationPlayer.formatNumber(12345));
        // 1239999 gives 1.23M, not 1.24M, so the decimals are cut rather than rounded; a negative
        // value keeps its sign, as in -2B.
        assertEquals("1.23M", AnimationPlayer.formatNumber(1239999));
        assertEquals("-2B", AnimationPlayer.formatNumber(-2000000000L));
    }
}
