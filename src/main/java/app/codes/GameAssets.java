/*
 * Central store of shared graphics, fonts and audio, built on libGDX's AssetManager. The
 * constructor queues texture atlases, one texture and the preload sounds, builds the title font
 * and skin, and registers itself with Texture. After the queued assets have finished loading, init
 * builds the FreeType and bitmap fonts, merges the atlases into the skin, and creates the music
 * and a blank texture. The getters hand out these shared objects, and a few solid-colour textures
 * are made lazily on first request. loadTexture and loadAtlas load single assets on demand, and
 * dispose frees both the manager-owned assets and everything built by hand.
 */
package app.codes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonRenderer;

import javax.inject.Singleton;

import app.util.DrawableUtils;
import app.audio.SoundSpec;
import app.core.ServiceLocator;
import app.data.ConfigData;
import app.game.client.core.platform.ActivityWrapper;
import app.loader.ConfigLoader;

@Singleton
public class GameAssets extends AssetManager {
    static final String glyphCharsA = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890+.-*/%:\u7eff\u65e0\u5c3d\u7b2c\u6a21\u96c4\u5f0f\u5e7d\u4e4b\u68ee\u9633\u5149\u795e\u79d8\u9057\u8ff9\u548c\u7166\u5fae\u98ce\u7d6e\u7d6e\u5c81\u6708\u7684\u5e74\u8f6e\u6b7b\u4ea1\u67af\u6728\u9ec4\u65f1\u6c99\u6f20\u91d1\u5b57\u5854\u9ec4\u8272\u6c99\u4e18\u91ce\u9e1f\u98de\u9e23\u8352\u91ce\u6c42\u751f\u7ea2\u7131\u706b\u5c71\u7099\u70ed\u5730\u5e26\u70ed\u6d6a\u88ad\u6765\u706b\u5c71\u7206\u53d1\u7194\u5ca9\u6eda\u6eda\u971c\u9732\u4e4b\u611f\u5bd2\u6c14\u88ad\u4eba\u98ce\u96ea\u4ea4\u52a0\u4e07\u91cc\u51b0\u5c01\u84dd\u5929\u9886\u57df\u4e07\u4e08\u9ad8\u7a7a\u7eaf\u51c0\u4e16\u754c\u795e\u5723\u9886\u5730\u6700\u540e\u7684\u5149\u660e\u6697\u9690\u4e8e\u5149\u6697\u65e0\u5929\u65e5\u8150\u673d\u7684\u5473\u9053\u9ed1\u6697\u4e4b\u6e90\u9f99\u868a\u5357\u74dc\u602a\u77f3\u5934\u52c7\u58eb\u9aa8\u5934\u9e1f\u5927\u8757\u866b\u67af\u6728\u6218\u5c06\u706b\u5200\u602a\u706b\u7cbe\u7075\u5927\u706b\u9b54\u7cbe\u82f1\u733f\u4eba\u5927\u96ea\u72fc\u9c7c\u4eba\u84dd\u7cbe\u7075\u72ec\u89d2\u517d\u91cd\u7532\u9a91\u58eb\u6b7b\u4ea1\u5973\u5deb\u7cbe\u82f1\u68a6\u9b54\u6076\u9b54\u6218\u58eb\u98ce\u884c\u72ee\u9e6b\u90aa\u6076\u9886\u4e3b\u5de8\u874e\u738b\u6ce2\u6570\u5269\u4f59\u65f6\u95f4\u53cc\u500d\u77ff\u9b54\u9cde\u9f99\u9738\u9ec4\u91d1\u9057\u8ff9\u7ea2\u706b\u9f99\u84dd\u6c34\u9ec4\u96f7\u8910\u5ca9\u7eff\u53f6\u7d2b\u971e\u51b0\u6676\u9ed1\u9738\u66b4\u8f70\u91d1\u5723\u7c89\u7075\u65e5\u5dee\u3057\u304c\u9577\u9591\u98a8\u304f\u3069\u304f\u3069\u3068\u6b73\u6708\u306e\u5e74\u8f2a\u6b7b\u67af\u308c\u6728\u30d4\u30e9\u30df\u30c3\u30c9\u9ec4\u8272\u306e\u7802\u4e18\u91ce\u9ce5\u304c\u9cf4\u304f\u8352\u91ce\u3092\u751f\u304d\u308b\u707c\u71b1\u306e\u5730\u5e2f\u71b1\u6ce2\u304c\u6765\u8972\u706b\u5c71\u304c\u7206\u767a\u6eb6\u5ca9\u3082\u304f\u3082\u304f\u5bd2\u6df1\u6d77\u306e\u4e2d\u3067\u6ce2\u5149\u8f1d\u304f\u6df1\u6d77\u306e\u8239\u6ce2\u703e\u306e\u5486\u54ee\u3044\u611f\u304c\u5bd2\u6c17\u304c\u3088\u3044\u5439\u96ea\u304f\u4e07\u88cf\u306e\u6c37\u7d50\u4e07\u4e08\u306e\u4e0a\u7a7a\u7d14\u7c8b\u306a\u4e16\u754c\u8056\u306a\u308b\u9818\u5730\u6700\u5f8c\u306e\u5149\u306f\u95c7\u306b\u96a0\u308c\u3066\u5149\u673d\u3061\u305f\u5473\u6697\u306f\u5149\u306a\u3057\u6697\u306e\u6e90\u7adc\u868a\u30ab\u30dc\u30c1\u30e3\u306e\u602a\u7269\u77f3\u306e\u602a\u7269\u30b9\u30ab\u30eb\u9ce5\u5909\u7570\u30d0\u30c3\u30bf\u67af\u6728\u30e2\u30f3\u30b9\u30bf\u30fc\u706b\u708e\u30ca\u30a4\u30d5\u708e\u306e\u7cbe\u970a\u708e\u306e\u60aa\u9b54\u767d\u306e\u733f\u4eba\u767d\u306e\u96ea\u72fc\u5927\u9b5a\u4eba\u85cd\u306e\u7cbe\u970a\u30e6\u30cb\u30b3\u30fc\u30f3\u91cd\u3044\u7532\u306e\u9a0e\u58eb\u6b7b\u306e\u5deb\u5973\u5922\u9b54\u304c\u60aa\u9b54\u306e\u529b\u58eb\u5de8\u5927\u30b5\u30eb\u7802\u6f20\u306e\u30b5\u30bd\u30ea\u6eb6\u5ca9\u5de8\u7363\u96ea\u3060\u308b\u307e\u306e\u738b\u98a8\u306e\u9df2\u90aa\u60aa\u306a\u308b\u9b54\u738b\u6d77\u4e2d\u6d1e\u5929\u6ce2\u5149\u7cbc\u7cbc\u6df1\u6d77\u6c89\u8239\u6ce2\u6f9c\u5486\u54ee\u86c7\u955c\u50cf\u9057\u8ff9\u9ec4\u91d1\u9057\u8ff9\u65e0\u5c3d\u6a21\u5f0f\u7d2b\u5e7b\u9b54\u57df\u521d\u5165\u5e7b\u5883\u7d2b\u70df\u8426\u7ed5\u5fc3\u7a8d\u795e\u8ff7\u9b3c\u6811\u7f20\u7ed5\u9ec4\u91d1\u306e\u907a\u8de1\u93e1\u50cf\u7d2b\u306e\u5e7b\u9b54\u57df\u7121\u9650\u30e2\u30fc\u30c9\u5e7b\u306e\u4e16\u754c\u3078\u7d2b\u7159\u6f02\u3046\u5fc3\u795e\u4e71\u308c\u308b\u9b3c\u6a39\u306b\u7d61\u307e\u308a\u6d77\u50f5\u5c38\u6d77\u7075\u9b3c\u6e05\u671d\u8840\u7cbe\u86c7\u53d8\u5f02\u602a\u7334\u6d77\u306e\u970a\u9b3c\u30ab\u30e1\u30be\u30f3\u30d3\u5909\u7570\u306e\u30b5\u30eb\u602a\u30be\u30f3\u30d3\u8840\u306e\u30d8\u30d3\u65f6\u88c5\u5e01";
    static final String glyphCharsB = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890+.-*/%():\u7ea2\u5b9d\u77f3\u84dd\u5b9d\u9ec4\u732b\u773c\u9752\u91d1\u7eff\u677e\u6a44\u6984\u5bff\u5c71\u7fe1\u7fe0\u78a7\u73ba\u53d8\u7425\u73c0\u9506\u77f3\u739b\u7459\u864e\u7eb9\u9ed1\u66dc\u7ea2\u7389\u9ad3\u6708\u5149\u7fe0\u77f3\u69b4\u5c16\u6676\u77f3\u9ed1\u73ca\u745a\u9ed1\u6b27\u6cca\u963f\u62c9\u4f2f\u5361\u5b88\u62a4\u950b\u5229\u6740\u622e\u7206\u53d1\u795e\u5723\u5929\u8352\u538b\u5236\u5f3a\u88ad\u5e87\u4f51\u795d\u798f\u5206\u5f62\u62a4\u76fe\u96f7\u795e\u72c2\u6012\u672b\u65e5\u7194\u5ca9\u4e4b\u5fc3\u9a6d\u6c34\u5927\u5e08\u7d22\u5c14\u4e4b\u77b3\u5927\u5730\u4e4b\u7075\u68ee\u6797\u4e4b\u795e\u5996\u672f\u4e4b\u773c\u51b0\u6676\u4e4b\u9b42\u72c2\u66b4\u5927\u5e08\u6697\u9ed1\u79d8\u94a5\u5723\u5149\u7167\u8000\u67af\u6728\u5de8\u733f\u7684\u5934\u9885\u7802\u77f3\u5de8\u874e\u7684\u5de8\u94f6\u7532\u94b3\u7194\u5ca9\u5de8\u517d\u7684\u62f3\u5934\u96ea\u4eba\u5927\u738b\u7684\u5e3d\u5b50\u98ce\u884c\u72ee\u9e6b\u7684\u5c16\u5599\u90aa\u6076\u9886\u4e3b\u7684\u773c\u7403\u6d77\u86c7\u5de8\u517d\u7684\u5229\u9ccd\u9b54\u9e9f\u9f99\u9738\u7684\u7ea2\u89d2\u673d\u6728\u96c4\u8111\u9ad3\u7cbe\u9510\u5229\u94b3\u70c8\u7130\u706b\u62f3\u96f6\u5ea6\u7ed3\u6676\u7280\u5229\u5c16\u5599\u8165\u7ea2\u773c\u73e0\u5203\u94d3\u5229\u9ccd\u7eef\u7ea2\u9e9f\u89d2\u7c89\u7075\u9f99\u5de8\u5927\u30b5\u30eb\u306e\u982d\u92ed\u3044\u30cb\u30c3\u30d1\u71c3\u3048\u308b\u706b\u62f3\u30bc\u30ed\u306e\u7d50\u6676\u92ed\u304f\u5c16\u3063\u5634\u8d64\u3044\u76ee\u7389\u92ed\u3044\u306e\u9c2d\u771f\u7d05\u306e\u89d2\u7802\u6f20\u30b5\u30bd\u30ea\u306e\u30cb\u30c3\u30d1\u6eb6\u5ca9\u5de8\u7363\u306e\u62f3\u96ea\u3060\u308b\u307e\u738b\u306e\u5e3d\u5b50\u98a8\u306e\u9df2\u306e\u5c16\u3063\u5634\u90aa\u60aa\u306a\u308b\u9b54\u738b\u306e\u76ee\u7389\u30a6\u30df\u30d8\u30d3\u5de8\u7363\u306e\u9c2d\u9b54\u7adc\u9818\u4e3b\u306e\u89d2\u673d\u6728\u306b\u8133\u9ac4\u9b54\u7adc\u306e\u9818\u4e3b\u9ed2\u30b5\u30f3\u30b4\u3081\u306e\u3046\u94f6\u77f3\u30a2\u30f3\u30d0\u30fc\u30a2\u30e9\u30d3\u30a2\u30ab\u30fc\u30c9\u9ed2\u3044\u6b27\u6cca\u9751\u3044\u7389\u9ac4\u30ad\u30e3\u30c3\u30c4\u30a2\u30a4\u77f3\u7fe0\u3056\u304f\u308d\u77f3\u3072\u3059\u3044\u30e9\u30d4\u30b9\u30e9\u30ba\u30ea\u591a\u8272\u306e\u30b9\u30c8\u30fc\u30f3\u9ed2\u66dc\u77f3\u30da\u30ea\u30c9\u30c3\u30c8\u30ed\u30a6\u77f3\u30eb\u30d3\u30fc\u6708\u5149\u306e\u77f3\u30b5\u30d5\u30a1\u30a4\u30a2\u7ea2\u7389\u9ad3\u30b9\u30d4\u30cd\u30eb\u864e\u306e\u77f3\u9ec4\u30b8\u30e5\u30a8\u30eb\u30c8\u30eb\u30de\u30ea\u30f3\u30bf\u30fc\u30b3\u30a4\u30ba\u30b8\u30eb\u30b3\u30f3\u65f6\u88c5\u5e01\u4e94\u96f7\u8f70\u9876\u98ce\u5377\u6b8b\u4e91\u65e0\u654c\u51b2\u523a\u5929\u7f57\u5730\u7f51\u767d\u9aa8\u788e\u7247\u6280\u80fd\u70b9\u86cb\u75bc\u96f7\u96fb\u306e\u5dfb\u7269\u7121\u6575\u306e\u5dfb\u7269\u5929\u7db2\u306e\u5dfb\u7269\u98a8\u96f2\u306e\u5dfb\u72690\u500b\u670d\u306e\u8ca8\u5e63\u767d\u9aa8\u306e\u7adc\u304b\u3051\u3089";

    private BitmapFont commonFont;
    private Skin skin;

    /**
     * Field initialisers run before this body, so the SpriteBatch and SkeletonRenderer exist
     * before anything below runs. Together with the Skin and the generated title font, this means
     * construction needs a live graphics context.
     */
    public GameAssets() {
        BitmapFontLoader.BitmapFontParameter titleFontParam;

        // This overwrites the static fontPath, and init later reads the same static. The font file
        // used by init therefore comes from the platform string, not from the field's default.
        fontPath = "font/" + ActivityWrapper.getString("sys_font_file");
        // The loader is registered before anything is queued, so any later load of ConfigData goes
        // through it.
        setLoader(ConfigData.class, new ConfigLoader(getFileHandleResolver()));
        // These calls only queue assets. Nothing is usable through get() until update or
        // finishLoading has completed them, and init relies on the four atlases being done.
        load(lightTestTexturePath, Texture.class);
        load(uiAtlasPath, TextureAtlas.class);
        load(skillAtlasPath, TextureAtlas.class);
        load(otherAtlasPath, TextureAtlas.class);
        load(thumbAtlasPath, TextureAtlas.class);

        titleFontParam = new BitmapFontLoader.BitmapFontParameter();
        titleFontParam.minFilter = titleFontParam.magFilter = Texture.TextureFilter.Linear;
        titleFontParam.genMipMaps = true;
        // Built synchronously from the TTF at size 56 with its own small character list, so it is
        // ready before init runs.
        titleFont = DrawableUtils.generateFont(Gdx.files.internal(fontPath), 56, "+ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890%.点加载加載遊戲中游戏中击开始読み込み中クリックして開始按键");

        // Load sound assets
        for (int i=0; i<SoundFiles.PRELOAD_SOUNDS.length; i++) {
            // A preload id with no entry in SOUND_MAP is skipped silently rather than queued with
            // a null path.
            String id = SoundFiles.PRELOAD_SOUNDS[i];
            SoundSpec spec = SoundFiles.SOUND_MAP.get(id);
            if (spec != null) {
                load(spec.getPath(), Sound.class);
            }
        }

        // The skin starts with only what uiskin.json defines. init adds the four atlases' regions
        // later, so atlas region lookups on the skin work only after init.
        this.skin = new Skin(Gdx.files.internal("skin/uiskin.json"));

        // Registering the manager lets libGDX reload Textures it manages when the graphics context
        // is rebuilt.
        Texture.setAssetManager(this);
    }

    public Music getMusic() {
        return bgmMusic;
    }

    public Texture getBlackTexture() {
        // The texture is created once on first call and cached until dispose releases it. The
        // Pixmap is only needed to build the texture, so it is disposed straight away.
        if (blackTexture == null) {
            Pixmap map = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
            map.setColor(Color.BLACK);
            map.fill();
            blackTexture = new Texture(map);
            map.dispose();
        }
        return blackTexture;
    }

    public Label.LabelStyle getLabelStyle() {
        return this.generatedLabelStyle;
    }

    /**
     * The region wraps blankTexture, which init creates, so this depends on init having run. The
     * region is cached, and since a TextureRegion is not Disposable, only the texture underneath
     * is released in dispose.
     */
    public TextureRegion getWhiteRegion() {
        if (whiteRegion == null) {
            whiteRegion = new TextureRegion(blankTexture);
        }
        return whiteRegion;
    }

    @Override
    public synchronized void dispose() {
        super.dispose();
        // The generator is kept as a field because generatedFont was made with incremental glyph
        // creation and needs it alive until shutdown.
        if (fontGenerator != null) {
            fontGenerator.dispose();
        }
        release(spriteBatch);
        release(skin);
        release(titleFont);
        release(bignFont);
        release(commonFont);
        release(goldenFont);
        release(sysFont);
        release(smallSysFont);
        release(generatedFont);
        release(shadowFont);
        release(smallShadowFont);
        release(blackTexture);
        release(grayTexture);
        release(whiteTexture);
        release(blankTexture);
        release(bgmMusic);
    }

    /**
     * Null-tolerant dispose, so resources that were never created, such as the lazy textures or
     * music when useOgg is set, are skipped.
     */
    private static void release(Disposable resource) {
        if (resource != null) {
            resource.dispose();
        }
    }

    public BitmapFont getTitleFont() {
        return titleFont;
    }

    public BitmapFont getBignFont() {
        return this.bignFont;
    }

    public BitmapFont getCommonFont() {
        return commonFont;
    }

    public BitmapFont getGoldenFont() {
        return this.goldenFont;
    }

    public BitmapFont getSmallSysFont() {
        return this.smallSysFont;
    }

    /**
     * Each font pairs a .fnt description with a page region looked up by name in the skin. That is
     * why init calls this only after the atlas regions have been added. Markup is enabled on both
     * fonts, so colour tags in their text are interpreted.
     */
    private void initSysFonts () {
        this.sysFont = new BitmapFont(Gdx.files.internal("font/font_sys.fnt"), this.skin.getRegion("font_sys"));
        this.sysFont.getData().markupEnabled = true;
        this.sysLabelStyle = new Label.LabelStyle(this.sysFont, Color.WHITE);

        this.smallSysFont = new BitmapFont(Gdx.files.internal("font/font_sys_small.fnt"), this.skin.getRegion("font_sys_small"));
        this.smallSysFont.getData().markupEnabled = true;
    }

    /**
     * The initialized flag makes repeat calls no-ops. The flag is set only on the last line, so if
     * a step throws, a later call starts again from the top. get() on the atlases requires them to
     * be fully loaded first.
     */
    public void init() {

        if (initialized) {
            return;
        }
        ProfileManager profileManager = ServiceLocator.get().getInstance(ProfileManager.class);
        String fontName = GameAssets.fontPath;
        // Configures the Spine skeleton renderer to expect non-premultiplied alpha in the textures
        // it draws.
        spriteBatchPool.setPremultipliedAlpha(false);

        fontGenerator  = new FreeTypeFontGenerator(Gdx.files.internal(fontName));
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Incremental mode creates glyphs on demand instead of from a fixed character list. This
        // is why the generator field outlives this method.
        param.incremental = true;
        param.size = 28;
        param.shadowOffsetX = 0;
        param.shadowOffsetY = 0;
        param.minFilter = param.magFilter = Texture.TextureFilter.Linear;
        // Extra line spacing comes from a platform string parsed by DrawableUtils.parseInt, with 0
        // as its second argument.
        param.spaceY = DrawableUtils.parseInt(ActivityWrapper.getString("param_font_space_y"), 0);

        FreeTypeFontGenerator.FreeTypeBitmapFontData data = new FreeTypeFontGenerator.FreeTypeBitmapFontData();
        this.generatedFont = fontGenerator.generateFont(param, data);
        this.generatedFont.getData().markupEnabled = true;

        this.generatedLabelStyle = new Label.LabelStyle(generatedFont, Color.WHITE);

        // Adding all four atlases to the skin has to come before the getRegion calls for
        // "fnt_golden", "font" and, via initSysFonts, the system fonts.
        this.skin.addRegions(this.get(uiAtlasPath, TextureAtlas.class));
        this.skin.addRegions(this.get(skillAtlasPath, TextureAtlas.class));
        this.skin.addRegions(this.get(otherAtlasPath, TextureAtlas.class));
        this.skin.addRegions(this.get(thumbAtlasPath, TextureAtlas.class));

        // The shadow is a black colour at 0.75 alpha, with 2, 2 passed as the remaining arguments.
        // Both shadow fonts use the same font file as generatedFont but different sizes and glyph
        // sets.
        shadowFont = DrawableUtils.generateShadowedFont(
                                            Gdx.files.internal(fontName),
                                            28,
                                            GameAssets.glyphCharsA,
                                            new Color(0, 0, 0, 0.75f), 2, 2);

        smallShadowFont = DrawableUtils.generateShadowedFont(
                                            Gdx.files.internal(fontName),
                                            16,
                                            GameAssets.glyphCharsB,
                                            new Color(0, 0, 0, 0.75f), 2, 2);

        this.goldenFont = new BitmapFont(Gdx.files.internal(GameAssets.goldenFontPath), this.skin.getRegion("fnt_golden"));
        this.commonFont = new BitmapFont(Gdx.files.internal(GameAssets.fontFntPath), this.skin.getRegion("font"));
        // Unlike the golden and common fonts, this one is built from the .fnt file alone, without
        // a skin region.
        this.bignFont = new BitmapFont(Gdx.files.internal(GameAssets.bignFontPath));

        // With GameConfig.useOgg set, no music object is made and getMusic returns null. Callers
        // must handle that case.
        if (GameConfig.useOgg) {
            bgmMusic = null;
        } else {
            // If creating the music fails, the stack trace is printed and bgmMusic stays null, so
            // init continues.
            try {
                bgmMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/sfx_baby_barlong_foot.mp3"));
                // Looping is set here once, so playback that is started later repeats the track.
                bgmMusic.setLooping(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A 4×4 solid white texture in RGBA8888, the same format as the black one. The lazily made
        // gray and white textures use RGBA4444.
        Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        blankTexture = new Texture(pixmap);
        pixmap.dispose();

        this.initSysFonts();

        initialized = true;
    }

    public BitmapFont getSmallShadowFont() {
        return smallShadowFont;
    }

    public BitmapFont getGeneratedFont() {
        return this.generatedFont;
    }

    public BitmapFont getShadowFont() {
        return this.shadowFont;
    }

    public Texture getGrayTexture() {
        if (grayTexture == null) {
            Pixmap map = new Pixmap(4, 4, Pixmap.Format.RGBA4444);
            map.setColor(Color.GRAY);
            map.fill();
            grayTexture = new Texture(map);
            map.dispose();
        }
        return grayTexture;
    }

    public Skin getSkin() {
        return this.skin;
    }

    public BitmapFont getSysFont () {
        return this.sysFont;
    }

    public Label.LabelStyle getSysLabelStyle () {
        return this.sysLabelStyle;
    }

    public Texture getWhiteTexture() {
        if (whiteTexture == null) {
            Pixmap map = new Pixmap(4, 4, Pixmap.Format.RGBA4444);
            map.setColor(Color.WHITE);
            map.fill();
            whiteTexture = new Texture(map);
            map.dispose();
        }
        return whiteTexture;
    }

    /**
     * Blocking single-asset load. If the file is already loaded, it is returned at once. Otherwise
     * it is queued, and finishLoadingAsset waits for just that file before get() returns it.
     */
    public Texture loadTexture(String fileName) {
        if (isLoaded(fileName, Texture.class)) {
            return get(fileName, Texture.class);
        }
        this.load(fileName, Texture.class);
        finishLoadingAsset(fileName);
        return get(fileName, Texture.class);
    }

    /**
     * Returns true only when the file was loaded at the time of the call. AssetManager.unload
     * lowers the reference count, so a file still referenced by another asset can stay in memory.
     */
    public boolean unloadAsset(String fileName) {
        if (this.isLoaded(fileName)) {
            this.unload(fileName);
            return true;
        }
        return false;
    }

    /**
     * Same blocking pattern as loadTexture, but for TextureAtlas. A path that is queued but not
     * yet loaded is finished synchronously here.
     */
    public TextureAtlas loadAtlas(String path) {
        if (isLoaded(path, TextureAtlas.class)) {
            return get(path, TextureAtlas.class);
        }
        this.load(path, TextureAtlas.class);
        finishLoadingAsset(path);
        return get(path, TextureAtlas.class);
    }

    /**
     * Shared batch created with the object. It is released in dispose, so callers should not
     * dispose it themselves.
     */
    public SpriteBatch spriteBatch = new SpriteBatch();
    /**
     * Holds a Spine SkeletonRenderer. init sets its alpha mode, and it is not released in dispose.
     */
    public SkeletonRenderer spriteBatchPool = new SkeletonRenderer();

    private BitmapFont titleFont;
    public static final String travelTimeLoopSound = "sounds/travel_time_loop.mp3";
    public static final String travelTimeTickSound = "sounds/travel_time_tick.mp3";
    public static final String travelTimeSuccessSound = "sounds/travel_time_success.mp3";
    public static final String themeSound = "sounds/game_maoudamashii_3_theme14.mp3";
    public static final String bgmBlackWarlockSound = "sounds/bgm_black_warlock.mp3";

    /**
     * Of these paths, the constructor queues ui, skill, other and thumb, plus the light test
     * texture. init then merges those four atlases into the skin.
     */
    public static final String uiAtlasPath = "pack/ui.atlas";
    public static final String skillAtlasPath = "pack/skill.atlas";
    public static final String otherAtlasPath = "pack/other.atlas";
    public static final String fxAtlasPath = "pack/fx.atlas";
    public static final String thumbAtlasPath = "pack/thumb.atlas";
    public static final String lightTestTexturePath = "textures/light_test.png";
    public static final String coverTexturePath = "textures/cover_white.png";

    /**
     * Static and mutable: each GameAssets construction replaces it with the platform-configured
     * font, and init reads the current value.
     */
    public static String fontPath= "font/sysfont_zh.ttf";
    public static final String goldenFontPath = "font/fnt_golden.fnt";
    public static final String bignFontPath = "font/bign.fnt";
    public static final String fontFntPath = "font/font.fnt";

    private Texture whiteTexture;
    private TextureRegion whiteRegion;
    private Texture grayTexture;
    private BitmapFont sysFont;	// This is a bitmap font
    private Label.LabelStyle sysLabelStyle;
    private BitmapFont smallSysFont;	// This is a bitmap font

    private BitmapFont bignFont;
    /**
     * Stays null until init runs, and so does generatedLabelStyle, which is built from it.
     */
    private BitmapFont generatedFont;	// This is the incrementally generated freetype font
    private BitmapFont shadowFont;	// Generated from the system font, with a shadow
    private BitmapFont smallShadowFont;	// Generated from the system font, with a shadow

    private FreeTypeFontGenerator fontGenerator;

    private BitmapFont goldenFont;
    private Texture blackTexture;
    private Label.LabelStyle generatedLabelStyle;
    /**
     * Set only at the end of a complete init, so it guards against building fonts and textures
     * twice.
     */
    private boolean initialized;
    private Texture blankTexture;
    /**
     * Null when useOgg is set or when music creation failed. Otherwise it is a looping track that
     * dispose releases.
     */
    private Music bgmMusic;
}
