/*
 * Describes the CategoryOBEntity schema to ObjectBox: four properties with id as the key, plus the
 * factory for CategoryOBEntityCursor and the getter the store uses to read ids. All of this
 * metadata sits in static fields behind one shared __INSTANCE, and the interface methods just
 * return those fields, so the store and the cursor see the same objects.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CategoryOBEntity_ implements EntityInfo<CategoryOBEntity> {

    public final static Class<CategoryOBEntity> __ENTITY_CLASS = CategoryOBEntity.class;
    public final static CursorFactory<CategoryOBEntity> __CURSOR_FACTORY = new CategoryOBEntityCursor.Factory();
    /**
     * Package-private so that CategoryOBEntityCursor reuses this very getter.
     */
    final static CategoryOBEntityIdGetter __ID_GETTER = new CategoryOBEntityIdGetter();

    /**
     * Declared before the Property fields because they take __INSTANCE during static
     * initialization. Declared below them, it would still be null when they read it.
     */
    public final static CategoryOBEntity_ __INSTANCE = new CategoryOBEntity_();

    /**
     * Ordinals 0 to 3 follow the order in __ALL_PROPERTIES. Ids 1 to 4 are what
     * CategoryOBEntityCursor sends alongside each value.
     */
    public static final Property<CategoryOBEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<CategoryOBEntity> categoryID = new Property<>(__INSTANCE, 1, 2, int.class, "categoryID");
    public static final Property<CategoryOBEntity> slug = new Property<>(__INSTANCE, 2, 3, String.class, "slug");
    public static final Property<CategoryOBEntity> description = new Property<>(__INSTANCE, 3, 4, String.class, "description");

    public static final Property<CategoryOBEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            categoryID,
            slug,
            description
    };
    public static final Property<CategoryOBEntity> __ID_PROPERTY = id;

    @Override
    public Property<CategoryOBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CategoryOBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CategoryOBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CategoryOBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<CategoryOBEntity> getEntityClass() {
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
     * These are compile-time constants, so declaring them last does not affect initialization.
     * Entity id 2 sets categories apart from answers (1) and difficulties (3).
     */
    public static final int __ENTITY_ID = 2;
    public static final String __DB_NAME = "CategoryOBEntity";
    public static final String __ENTITY_NAME = "CategoryOBEntity";

    static final class CategoryOBEntityIdGetter implements IdGetter<CategoryOBEntity> {
        @Override
        public long getId(CategoryOBEntity object) {
            // Reads the key straight from the entity; CategoryOBEntityCursor.getId relies on this
            // method.
            return object.getId();
        }
    }
}
