/*
 * Describes the DifficultyOBEntity schema to ObjectBox: four properties keyed by id, the factory
 * for DifficultyOBEntityCursor, and the getter the store uses to read ids. The metadata is held in
 * static fields behind one shared __INSTANCE, and each interface method returns one of those
 * fields, so the store and the cursor share the same objects.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DifficultyOBEntity_ implements EntityInfo<DifficultyOBEntity> {

    public final static Class<DifficultyOBEntity> __ENTITY_CLASS = DifficultyOBEntity.class;
    public final static CursorFactory<DifficultyOBEntity> __CURSOR_FACTORY = new DifficultyOBEntityCursor.Factory();
    /**
     * Package-private so that DifficultyOBEntityCursor can reuse this exact getter.
     */
    final static DifficultyOBEntityIdGetter __ID_GETTER = new DifficultyOBEntityIdGetter();

    /**
     * Must come before the Property fields, which read __INSTANCE as statics initialize in textual
     * order. Placed after them, it would be null when they read it.
     */
    public final static DifficultyOBEntity_ __INSTANCE = new DifficultyOBEntity_();

    /**
     * Ordinals 0 to 3 match the order in __ALL_PROPERTIES. Ids 1 to 4 are the ones
     * DifficultyOBEntityCursor pairs with each value on put.
     */
    public static final Property<DifficultyOBEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DifficultyOBEntity> difficultyID = new Property<>(__INSTANCE, 1, 2, int.class, "difficultyID");
    public static final Property<DifficultyOBEntity> slug = new Property<>(__INSTANCE, 2, 3, String.class, "slug");
    public static final Property<DifficultyOBEntity> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");

    public static final Property<DifficultyOBEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            difficultyID,
            slug,
            description
    };
    public static final Property<DifficultyOBEntity> __ID_PROPERTY = id;

    @Override
    public Property<DifficultyOBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DifficultyOBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DifficultyOBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DifficultyOBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DifficultyOBEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * These are compile-time constants, so their place after the methods does not affect
     * initialization. Entity id 3 sets difficulties apart from answers (1) and categories (2).
     */
    public static final int __ENTITY_ID = 3;
    public static final String __DB_NAME = "DifficultyOBEntity";
    public static final String __ENTITY_NAME = "DifficultyOBEntity";

    static final class DifficultyOBEntityIdGetter implements IdGetter<DifficultyOBEntity> {
        @Override
        public long getId(DifficultyOBEntity object) {
            // Reads the key straight from the entity; DifficultyOBEntityCursor.getId delegates
            // here.
            return object.getId();
        }
    }
}
