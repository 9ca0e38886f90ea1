/*
 * Describes the AnswerOBEntity schema to ObjectBox: its six stored properties, which of them is
 * the key, and the to-one link to QuestionOBEntity through questionId. It also supplies the
 * factory the store uses to create AnswerOBEntityCursor instances and the getter it uses to read
 * ids. All of this metadata sits in static fields behind one shared __INSTANCE, and the interface
 * methods just return those fields, so the store and the cursor work with the same objects.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class AnswerOBEntity_ implements EntityInfo<AnswerOBEntity> {

    public final static Class<AnswerOBEntity> __ENTITY_CLASS = AnswerOBEntity.class;
    public final static CursorFactory<AnswerOBEntity> __CURSOR_FACTORY = new AnswerOBEntityCursor.Factory();
    /**
     * Package-private so that AnswerOBEntityCursor can reuse this exact getter.
     */
    final static AnswerOBEntityIdGetter __ID_GETTER = new AnswerOBEntityIdGetter();

    /**
     * Must be declared before the Property fields, because Java runs static initializers in
     * textual order and each Property takes __INSTANCE. Declared below them, it would still be
     * null when they read it.
     */
    public final static AnswerOBEntity_ __INSTANCE = new AnswerOBEntity_();

    /**
     * Each Property carries an ordinal (0 to 5, matching its place in __ALL_PROPERTIES) and a
     * property id (1 to 6). AnswerOBEntityCursor passes that id alongside each value on put.
     */
    public static final Property<AnswerOBEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AnswerOBEntity> answerID = new Property<>(__INSTANCE, 1, 2, int.class, "answerID");
    public static final Property<AnswerOBEntity> correctAnswer = new Property<>(__INSTANCE, 2, 3, boolean.class, "correctAnswer");
    public static final Property<AnswerOBEntity> order = new Property<>(__INSTANCE, 3, 4, int.class, "order");
    public static final Property<AnswerOBEntity> description = new Property<>(__INSTANCE, 4, 5, String.class, "description");
    /**
     * Holds the id of the linked question; the question relation below stores its target's id
     * here.
     */
    public static final Property<AnswerOBEntity> questionId = new Property<>(__INSTANCE, 5, 6, long.class, "questionId", true);

    public static final Property<AnswerOBEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            answerID,
            correctAnswer,
            order,
            description,
            questionId
    };
    public static final Property<AnswerOBEntity> __ID_PROPERTY = id;

    /**
     * Links answers to QuestionOBEntity_ through questionId. The getter lets the library reach
     * each entity's question field.
     */
    public static final RelationInfo<AnswerOBEntity, QuestionOBEntity> question = new RelationInfo<>(__INSTANCE, QuestionOBEntity_.__INSTANCE, questionId,
            new ToOneGetter<AnswerOBEntity>() {
                @Override
                public ToOne getToOne(AnswerOBEntity entity) {
                    return entity.question;
                }
            }
    );

    @Override
    public Property<AnswerOBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AnswerOBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AnswerOBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AnswerOBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<AnswerOBEntity> getEntityClass() {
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
     * These are compile-time constants, so declaring them after the methods does not affect
     * initialization. Entity id 1 sets answers apart from categories (2) and difficulties (3).
     */
    public static final int __ENTITY_ID = 1;
    public static final String __DB_NAME = "AnswerOBEntity";
    public static final String __ENTITY_NAME = "AnswerOBEntity";

    static final class AnswerOBEntityIdGetter implements IdGetter<AnswerOBEntity> {
        @Override
        public long getId(AnswerOBEntity object) {
            // Reads the key straight from the entity; AnswerOBEntityCursor.getId goes through this
            // method.
            return object.getId();
        }
    }
}
