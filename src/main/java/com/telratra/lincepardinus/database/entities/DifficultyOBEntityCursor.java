/*
 * Writes DifficultyOBEntity objects into an ObjectBox store. DifficultyOBEntity_ supplies the
 * Factory to the store. put sends the id, difficulty number, slug and description in one native
 * call, then writes the returned id back onto the entity. It has no relation to save first and
 * does not give the entity a store.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DifficultyOBEntityCursor extends Cursor<DifficultyOBEntity> {
    static final class Factory implements CursorFactory<DifficultyOBEntity> {
        @Override
        public Cursor<DifficultyOBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new DifficultyOBEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance that DifficultyOBEntity_ exposes.
     */
    private static final DifficultyOBEntity_.DifficultyOBEntityIdGetter ID_GETTER = DifficultyOBEntity_.__ID_GETTER;

    private static final int __ID_difficultyID = DifficultyOBEntity_.difficultyID.id;
    private static final int __ID_slug = DifficultyOBEntity_.slug.id;
    private static final int __ID_description = DifficultyOBEntity_.description.id;

    public DifficultyOBEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, DifficultyOBEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(DifficultyOBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DifficultyOBEntity entity) {
        String slug = entity.getSlug();
        // A property id of 0 marks a slot as unused, so a null slug or description is left out of
        // the write.
        int __id2 = slug != null ? __ID_slug : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;

        // Slug and description fill the first two string slots, and difficultyID rides in the
        // first long slot. An entity with id 0 gets a new id from the store, and setId keeps it so
        // the next put updates the same record.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, slug, __id3, description, 0, null, 0, null, __ID_difficultyID, entity.getDifficultyID(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
