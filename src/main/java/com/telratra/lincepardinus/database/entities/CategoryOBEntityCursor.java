/*
 * Writes CategoryOBEntity objects into an ObjectBox store. CategoryOBEntity_ supplies the Factory
 * to the store. put sends the id, category number, slug and description in one native call, then
 * stores the returned id on the entity. Unlike the answer cursor, it has no relation to save first
 * and does not give the entity a store.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CategoryOBEntityCursor extends Cursor<CategoryOBEntity> {
    static final class Factory implements CursorFactory<CategoryOBEntity> {
        @Override
        public Cursor<CategoryOBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new CategoryOBEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance that CategoryOBEntity_ exposes.
     */
    private static final CategoryOBEntity_.CategoryOBEntityIdGetter ID_GETTER = CategoryOBEntity_.__ID_GETTER;

    private static final int __ID_categoryID = CategoryOBEntity_.categoryID.id;
    private static final int __ID_slug = CategoryOBEntity_.slug.id;
    private static final int __ID_description = CategoryOBEntity_.description.id;

    public CategoryOBEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CategoryOBEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(CategoryOBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CategoryOBEntity entity) {
        String slug = entity.getSlug();
        // A property id of 0 marks a slot as unused, so a null slug or description is skipped
        // rather than written.
        int __id2 = slug != null ? __ID_slug : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;

        // Two string slots carry slug and description, and categoryID rides in the first long
        // slot. With id 0 the store assigns a new id, which setId records so the next put updates
        // instead of inserting.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, slug, __id3, description, 0, null, 0, null, __ID_categoryID, entity.getCategoryID(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
