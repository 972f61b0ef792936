/*
 * Takes one history record, keyed by product id 42 held in its type field, from absent to saved.
 * It is then updated through observeHistory's callback and deleted.
 */
package com.myapp.weimilan.db;

import static org.junit.Assert.assertEquals;

import androidx.room.EmptyResultSetException;

import com.myapp.weimilan.db.entity.HistoryRecord;

import kotlin.Unit;

import org.junit.Test;

/** A product visit is recorded once per product (type holds its id) and refreshed on the next visit. */
public class HistoryRecordTest extends RoomTestBase {

    @Test
    public void visitIsRecordedThenRefreshed() {
        // Before any save the lookup fails with EmptyResultSetException rather than emitting null.
        HistoryRepository.INSTANCE.findHistory(42).test().assertError(EmptyResultSetException.class);

        HistoryRecord visit = new HistoryRecord();
        visit.setType(42);
        visit.setTimestamp(1000L);
        HistoryRepository.INSTANCE.saveHistory(visit).blockingAwait();

        HistoryRecord found = HistoryRepository.INSTANCE.findHistory(42).blockingGet();
        assertEquals(Long.valueOf(1000L), found.getTimestamp());

        // The callback edits the record it is given; the next assertions show the edit is stored,
        // with still one row and timestamp 2000.
        HistoryRepository.INSTANCE.observeHistory(42, owner, record -> {
            record.setTimestamp(2000L);
            return Unit.INSTANCE;
        });
        assertEquals(1, HistoryRepository.INSTANCE.observeHistories().blockingFirst().size());
        assertEquals(Long.valueOf(2000L), HistoryRepository.INSTANCE.findHistory(42).blockingGet().getTimestamp());

        // found still holds the old 1000 timestamp, yet deleting it removes the row, so the delete
        // matches by key.
        HistoryRepository.INSTANCE.deleteHistory(found).blockingAwait();
        assertEquals(0, HistoryRepository.INSTANCE.observeHistories().blockingFirst().size());
    }
}
