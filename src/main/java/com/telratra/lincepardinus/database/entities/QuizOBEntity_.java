/*
 * Static ObjectBox metadata for QuizOBEntity: entity id 5, six properties and the to-many
 * "questions" relation. QuizOBEntityCursor and queries read property ids from here, and
 * MyObjectBox registers __INSTANCE. As static finals they initialize in textual order, so
 * __INSTANCE must stay above every Property and RelationInfo that receives it.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "QuizOBEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QuizOBEntity_ implements EntityInfo<QuizOBEntity> {
// Constants for Java entity
public static final Class<QuizOBEntity> __ENTITY_CLASS = QuizOBEntity.class;

public static final String __DB_NAME = "QuizOBEntity";

/**
 * Equals the id in buildEntityQuizOBEntity and the entity pair named by lastEntityId in getModel.
 */
public static final int __ENTITY_ID = 5;

public static final String __ENTITY_NAME = "QuizOBEntity";

public static final CursorFactory<QuizOBEntity> __CURSOR_FACTORY = new QuizOBEntityCursor.Factory();

static final QuizOBEntityIdGetter __ID_GETTER = new QuizOBEntityIdGetter();

/**
 * Must stay above the properties, which pass it to their constructors during static
 * initialization.
 */
public static final QuizOBEntity_ __INSTANCE = new QuizOBEntity_();

    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> id = new Property<QuizOBEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> quizID = new Property<QuizOBEntity>(__INSTANCE, 1, 2, int.class, "quizID");

    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> numberOfQuestions = new Property<QuizOBEntity>(__INSTANCE, 2, 3, int.class, "numberOfQuestions");

    /**
     * Ordinal 3 but property id 5: ordinals follow array position while ids follow the model,
     * which declares increasingDifficulty (5) before description (4). Here the two differ, unlike
     * in QuestionOBEntity_.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> increasingDifficulty = new Property<QuizOBEntity>(__INSTANCE, 3, 5, boolean.class, "increasingDifficulty");

    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> description = new Property<QuizOBEntity>(__INSTANCE, 4, 4, String.class, "description");

    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity> image = new Property<QuizOBEntity>(__INSTANCE, 5, 6, String.class, "image");

    /**
     * Array positions must match the ordinals 0 to 5 given to each property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuizOBEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        quizID,
        numberOfQuestions,
        increasingDifficulty,
        description,
        image
    };

    public static final Property<QuizOBEntity> __ID_PROPERTY = id;
    
    /**
     * The trailing 2 is the model's relation id for "questions", the highest one, matching
     * lastRelationId; the target is QuestionOBEntity_.__INSTANCE.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<QuizOBEntity, QuestionOBEntity> questions =
    new RelationInfo<QuizOBEntity, QuestionOBEntity>(__INSTANCE, QuestionOBEntity_.__INSTANCE,  new ToManyGetter<QuizOBEntity>() {
        @Override
        public List<QuestionOBEntity> getToMany(QuizOBEntity entity) {
            return entity.questions;
        }
    }, 2);

    @Override
    public Class<QuizOBEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<QuizOBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QuizOBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<QuizOBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QuizOBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Package-private so QuizOBEntityCursor can cache it; returns getId(), which stays 0 until put
     * writes the assigned id back.
     */
    static final class QuizOBEntityIdGetter implements IdGetter<QuizOBEntity> {

        @Override
        public long getId(QuizOBEntity object) {
            return object.getId();
        }
    }

}
