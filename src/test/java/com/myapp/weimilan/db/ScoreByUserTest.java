/*
 * Saves two user scores, finds one by user id, and changes the other through observeScore's
 * callback. It checks that the change was stored, then deletes one score and clears the rest.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;

import com.myapp.weimilan.db.entity.UserScore;

import kotlin.Unit;

import java.util.Arrays;

import org.junit.Test;

/** Each user's score row is found by the user's id and written back after a change. */
public class ScoreByUserTest extends RoomTestBase {

    /**
     * The invite code derives from the user id, e.g. score(8, 20) gives total 20 and code "C8", so
     * a lookup can be told apart from the other row.
     */
    private static UserScore score(int userId, int total) {
        UserScore score = new UserScore();
        score.setUserId(userId);
        score.setTotalScore(total);
        score.setInviteCode("C" + userId);
        return score;
    }

    @Test
    public void scoreIsFoundAndSavedByUser() {
        ScoreRepository.INSTANCE.saveScores(Arrays.asList(score(7, 10), score(8, 20))).blockingAwait();

        UserScore eight = ScoreRepository.INSTANCE.findScore(8).blockingGet();
        assertEquals(20, eight.getTotalScore());
        assertEquals("C8", eight.getInviteCode());

        // The callback gets user 7's row; the 15 set there is read back by findScore, so
        // observeScore stores the edited row.
        ScoreRepository.INSTANCE.observeScore(7, owner, score -> {
            score.setTotalScore(15);
            return Unit.INSTANCE;
        });
        assertEquals(15, ScoreRepository.INSTANCE.findScore(7).blockingGet().getTotalScore());
        assertEquals(2, ScoreRepository.INSTANCE.observeScores().blockingFirst().size());

        ScoreRepository.INSTANCE.deleteScore(eight).blockingAwait();
        assertEquals(1, ScoreRepository.INSTANCE.observeScores().blockingFirst().size());
        ScoreRepository.INSTANCE.clearScores().blockingAwait();
        assertEquals(0, ScoreRepository.INSTANCE.observeScores().blockingFirst().size());
    }
}
