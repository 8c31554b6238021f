/*
 * HashSet filled on construction with six channel name strings, exposed through
 * GameConstants.CHANNEL_SET.
 */
package app.codes;

import java.util.HashSet;

final class ChannelSet extends HashSet<String> {
    {
        add("taptap");
        add("huawei");
        add("360");
        add("uc");
        add("wdj");
        add("playstore");
    }
}
