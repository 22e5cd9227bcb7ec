/*
 * Feeds RankListParser hand-written XML replies and checks the ScoreInfo list it builds. Each
 * <rank> element becomes one entry, in document order. Its text fields are kept as strings, while
 * its average and character become image resources.
 */
package com.tormefen.kr.tumble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.manager.RankListParser;
import com.tormefen.kr.tumble.model.ScoreInfo;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankListParserTest {

    @Test
    public void rankRowsCarryEveryField() {
        // In the second row my_yn is "y", the own-row marker, and the character is the non-numeric
        // "x".
        ArrayList list = new RankListParser().getRankList("<rank_list>"
                + "<rank><my_yn>n</my_yn><rank_num>1</rank_num><user_name>Lee</user_name><avg_record>96</avg_record>"
                + "<race_cnt>12</race_cnt><race_distance>340</race_distance><character>3</character></rank>"
                + "<rank><my_yn>y</my_yn><rank_num>2</rank_num><user_name>Kim</user_name><avg_record>87</avg_record>"
                + "<race_cnt>4</race_cnt><race_distance>51</race_distance><character>x</character></rank>"
                + "</rank_list>");

        assertEquals(2, list.size());
        ScoreInfo first = (ScoreInfo) list.get(0);
        assertEquals("1", first.getRank());
        assertEquals("Lee", first.getUserName());
        assertEquals("12", first.getRaceCount());
        assertEquals("340", first.getRaceDistance());
        assertFalse(first.isMine());
        // An average of 96 maps to the small A+ image, and 87 in the second row maps to a
        // different small image.
        assertEquals(R.drawable.e_image_ap_small, first.getScoreImageRes());
        // Character 3 gives the SOUL image; below, "x" gives whatever CharacterType.fromId(2)
        // gives.
        assertEquals(CharacterType.SOUL.getImageResource(), first.getCharacterImage());

        ScoreInfo mine = (ScoreInfo) list.get(1);
        assertTrue(mine.isMine());
        assertEquals("2", mine.getRank());
        assertEquals(R.drawable.e_image_am_small, mine.getScoreImageRes());
        assertEquals(CharacterType.fromId(2).getImageResource(), mine.getCharacterImage());
    }

    @Test
    public void aReplyWithoutRankListGivesNoList() {
        // A reply with no rank_list yields null, but an empty rank_list yields an empty list, so
        // callers must tell "no list" from "no rows".
        assertNull(new RankListParser().getRankList("<error>busy</error>"));
        assertEquals(0, new RankListParser().getRankList("<rank_list/>").size());
    }
}
