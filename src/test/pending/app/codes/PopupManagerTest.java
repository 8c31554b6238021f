package app.codes;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import app.battle.state.PlayerData;
import app.client.core.ui.Frame;
import app.core.ServiceLocator;
import app.data.AchievementData;
import app.data.ChapterTable;
import app.data.OrderInfo;
import app.game.MainGame;
import app.pay.AnimationPlayer;
import app.server.InstructionParams;
import app.testing.HeadlessAssets;
import app.ui.dialog.TextInputDialog;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.privodex.game.core.Localization;
import java.io.File;
import java.util.Calendar;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** PopupManager's show methods as the game calls them, on the headless backend; buttons are clicked through their listeners. */
public class PopupManagerTest {

    static ProfileManager profile;
    Frame frame;
    PopupManager popups;

    @BeforeClass
    public static void assets() {
        HeadlessAssets.start();
        Files files = Gdx.files;
        Gdx.files = mock(Files.class);
        when(Gdx.files.internal(anyString())).thenAnswer(call -> new HeadlessFileHandle(new File("assets", call.<String>getArgument(0)), Files.FileType.Internal));
        ServiceLocator.get().register(Localization.class, new Localization());
        Gdx.files = files;
        profile = mock(ProfileManager.class);
        profile.player = new PlayerData();
        ServiceLocator.get().register(ProfileManager.class, profile);
        GameAssets assets = new GameAssets();
        assets.finishLoading();
        assets.init();
        ServiceLocator.get().register(GameAssets.class, assets);
    }

    @AfterClass
    public static void release() {
        ServiceLocator.get().register(ProfileManager.class, null);
        ServiceLocator.get().register(GameAssets.class, null);
        ServiceLocator.get().register(Localization.class, null);
    }

    @Before
    public void game() {
        frame = new Frame();
        MainGame game = mock(MainGame.class, RETURNS_DEEP_STUBS);
        when(game.getScreenManager().getCurrentFrame()).thenReturn(frame);
        popups = new PopupManager(game);
    }

    @Test
    public void confirmRunsItsConfirmAndItsCancelRunnable() {
        int[] ran = new int[2];
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        assertSame(frame, popups.confirmDialog.getStage());
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        popups.showConfirmWithCancel("Sure?", () -> ran[0]++, () -> ran[1]++);
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_cancel")));
        assertArrayEquals(new int[] {1, 1}, ran);
    }

    @Test
    public void notEnoughDiamondsOpensTheShopTab() {
        // Without ads the tip offers the shop (with ads it shows a store item instead).
        GameConfig.adsEnabled = false;
        popups.showDiamondTip();
        GameConfig.adsEnabled = true;
        assertTrue(texts(popups.confirmDialog).contains(AnimationPlayer.getText("tip_diamond_not_enough")));
        click(button(popups.confirmDialog, AnimationPlayer.getText("text_ok")));
        assertSame(frame, popups.roomPanel.getStage());
        assertEquals(2, popups.roomPanel.getSelectedTab());
    }

    @Test
    public void itemCardAndChapterDialogsShowWhatTheyAreGiven() {
        OrderInfo.ItemDef item = new OrderInfo.ItemDef();
        item.nameKey = "text_courage_wand_name";
        item.priceText = "$ 6";
        popups.showItemInfo(item);
        assertTrue(texts(popups.itemInfoDialog).contains("Courage Wand\n$ 6"));

        AchievementData.CardData card = new AchievementData.CardData();
        card.nameKey = "pet_name_color";
        popups.showCardInfo(card);
        assertTrue(texts(popups.cardInfoDialog).contains("Colour Dragon"));

        ChapterTable.ChapterConfig chapter = new ChapterTable.ChapterConfig();
        chapter.id = 100;
        popups.showChapter(chapter, 3);
        assertTrue(texts(popups.chapterDialog).contains(AnimationPlayer.format("text_chapter", 100) + "\n" + AnimationPlayer.format("text_stage", 3)));
    }

    @Test
    public void rewardDialogShowsAndCreditsTheReward() {
        int diamonds = profile.player.getDiamonds();
        popups.showScoreDialog(3, 50, "A gift", "");
        assertTrue(texts(popups.scoreDialog).contains(" x 50"));
        assertTrue(texts(popups.scoreDialog).contains("A gift"));
        assertEquals(diamonds + 50, profile.player.getDiamonds());
    }

    @Test
    public void jsonAndCalendarDialogsShowTheirData() {
        String json = "{\"user\":{\"level\":7}}";
        popups.showJsonPanel(new JsonReader().parse(json), json, 3600, "K7Q2");
        assertTrue(texts(popups.jsonPanel).contains("K7Q2"));
        assertTrue(texts(popups.jsonPanel).contains("level: 7"));

        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.FEBRUARY, 29);
        popups.showCalendar(calendar);
        assertTrue(texts(popups.calendarDialog).contains("2024-02-29"));
    }

    @Test
    public void serverMessagesShowTitleAndText() {
        InstructionParams params = new InstructionParams();
        params.str1 = "Maintenance";
        params.str2 = "Back at noon.";
        popups.showTransferDialog(params);
        assertTrue(texts(popups.transferDialog).contains("Maintenance"));
        assertTrue(texts(popups.transferDialog).contains("Back at noon."));

        // The launcher's retry limit (103): with 10 a store item's detail is shown instead.
        GameConfig.retryLimit = 103;
        popups.showMessage("tip_purchase_diamond");
        GameConfig.retryLimit = 10;
        assertTrue(texts(popups.messageDialog).contains(AnimationPlayer.getText("tip_purchase_diamond")));
    }

    @Test
    public void nameInputTakesThePromptsText() throws InterruptedException {
        profile.inputType = 1;
        Input input = Gdx.input;
        Gdx.input = mock(Input.class);
        try {
            TextInputDialog dialog = new TextInputDialog(popups);
            dialog.show(frame);
            TextField field = find(dialog, TextField.class);
            click(field);
            ArgumentCaptor<Input.TextInputListener> prompt = ArgumentCaptor.forClass(Input.TextInputListener.class);
            verify(Gdx.input).getTextInput(prompt.capture(), anyString(), anyString(), anyString());
            prompt.getValue().input("Rowan");
            for (int i = 0; i < 100 && !"Rowan".equals(field.getText()); i++) {
                Thread.sleep(10);
            }
            assertEquals("Rowan", field.getText());
        } finally {
            Gdx.input = input;
        }
    }

    /** A tap: touch down and up on the actor's centre, fired at the actor as the stage would. */
    static void click(Actor actor) {
        actor.getStage().act(1);
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(centre.x);
            event.setStageY(centre.y);
            actor.fire(event);
        }
    }

    static TextButton button(Group root, String text) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof TextButton && text.contentEquals(((TextButton) actor).getText())) return (TextButton) actor;
            if (actor instanceof Group) {
                TextButton found = button((Group) actor, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends Actor> T find(Group root, Class<T> type) {
        for (Actor actor : root.getChildren()) {
            if (type.isInstance(actor)) return type.cast(actor);
            if (actor instanceof Group) {
                T found = find((Group) actor, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every label's text in the dialog, one per line. */
    static String texts(Group root) {
        StringBuilder all = new StringBuilder();
        for (Actor actor : root.getChildren()) {
            if (actor instanceof Label) all.append(((Label) actor).getText()).append('\n');
            if (actor instanceof Group) all.append(texts((Group) actor));
        }
        return all.toString();
    }
}
