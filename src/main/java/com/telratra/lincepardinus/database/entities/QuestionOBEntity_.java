/*
 * Static ObjectBox metadata for QuestionOBEntity: its name, entity id 4, seven properties, three
 * to-one relations and one to-many relation. QuestionOBEntityCursor reads property ids and the id
 * getter from here, queries use the Property fields, and MyObjectBox registers __INSTANCE. All
 * members are static finals, so their textual order is their initialization order. __INSTANCE must
 * come before every Property and RelationInfo that takes it, and each property before the array
 * and relation that use it.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "QuestionOBEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QuestionOBEntity_ implements EntityInfo<QuestionOBEntity> {

// Constants for Java entity
    public static final Class<QuestionOBEntity> __ENTITY_CLASS = QuestionOBEntity.class;

    public static final String __DB_NAME = "QuestionOBEntity";

    /**
     * Equals the entity id in buildEntityQuestionOBEntity and the target entity id of
     * QuizOBEntity's questions relation.
     */
    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "QuestionOBEntity";

    public static final CursorFactory<QuestionOBEntity> __CURSOR_FACTORY = new QuestionOBEntityCursor.Factory();

    /**
     * Package-private so QuestionOBEntityCursor can cache it in its own ID_GETTER.
     */
    static final QuestionOBEntityIdGetter __ID_GETTER = new QuestionOBEntityIdGetter();

    /**
     * Declared before the properties on purpose: Java runs static initializers top to bottom, so a
     * Property declared above this line would receive null.
     */
    public static final QuestionOBEntity_ __INSTANCE = new QuestionOBEntity_();

    /**
     * Arguments are the ordinal (its position in __ALL_PROPERTIES), the model property id, the
     * Java type and the name. For id, the extra true and "id" mark it as the id property with that
     * db name.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> id = new Property<QuestionOBEntity>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> questionID = new Property<QuestionOBEntity>(__INSTANCE, 1, 2, int.class, "questionID");

    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> shuffle = new Property<QuestionOBEntity>(__INSTANCE, 2, 3, boolean.class, "shuffle");

    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> description = new Property<QuestionOBEntity>(__INSTANCE, 3, 4, String.class, "description");

    /**
     * Backs the category relation. Its value is written by the cursor from
     * entity.category.getTargetId(), and the model gives this property the VIRTUAL flag.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> categoryId = new Property<QuestionOBEntity>(__INSTANCE, 4, 5, long.class, "categoryId", true);

    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> difficultyId = new Property<QuestionOBEntity>(__INSTANCE, 5, 6, long.class, "difficultyId", true);

    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity> quizId = new Property<QuestionOBEntity>(__INSTANCE, 6, 7, long.class, "quizId", true);

    /**
     * Array order must follow the ordinals 0 to 6 passed to each property, so a new property is
     * appended with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuestionOBEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        questionID,
        shuffle,
        description,
        categoryId,
        difficultyId,
        quizId
    };

    public static final Property<QuestionOBEntity> __ID_PROPERTY = id;
    
    /**
     * Links the category ToOne to its backing categoryId property and to CategoryOBEntity_ as
     * target; the getter hands the library the entity's ToOne.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<QuestionOBEntity, CategoryOBEntity> category =
    new RelationInfo<QuestionOBEntity, CategoryOBEntity>(__INSTANCE, CategoryOBEntity_.__INSTANCE,
    categoryId,new ToOneGetter<QuestionOBEntity>() {
        @Override
        public ToOne<CategoryOBEntity> getToOne(QuestionOBEntity entity) {
            return entity.category;
        }
    });

    @SuppressWarnings("unchecked")
    public static final RelationInfo<QuestionOBEntity, DifficultyOBEntity> difficulty =
    new RelationInfo<QuestionOBEntity, DifficultyOBEntity>(__INSTANCE, DifficultyOBEntity_.__INSTANCE,
    difficultyId,new ToOneGetter<QuestionOBEntity>() {
        @Override
        public ToOne<DifficultyOBEntity> getToOne(QuestionOBEntity entity) {
            return entity.difficulty;
        }
    });

    @SuppressWarnings("unchecked")
    public static final RelationInfo<QuestionOBEntity, QuizOBEntity> quiz =
    new RelationInfo<QuestionOBEntity, QuizOBEntity>(__INSTANCE, QuizOBEntity_.__INSTANCE,
    quizId,new ToOneGetter<QuestionOBEntity>() {
        @Override
        public ToOne<QuizOBEntity> getToOne(QuestionOBEntity entity) {
            return entity.quiz;
        }
    });

    /**
     * Has no backing property on this entity; the trailing 1 is the id of the standalone "answers"
     * relation in the model.
     */
    @SuppressWarnings("unchecked")
    public static final RelationInfo<QuestionOBEntity, AnswerOBEntity> answers =
    new RelationInfo<QuestionOBEntity, AnswerOBEntity>(__INSTANCE, AnswerOBEntity_.__INSTANCE,  new ToManyGetter<QuestionOBEntity>() {
        @Override
        public List<AnswerOBEntity> getToMany(QuestionOBEntity entity) {
            return entity.answers;
        }
    }, 1);

    /**
     * These EntityInfo methods return the static constants above, so the instance view and the
     * static fields always agree.
     */
    @Override
    public Class<QuestionOBEntity> getEntityClass() {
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
    public Property<QuestionOBEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QuestionOBEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<QuestionOBEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QuestionOBEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id through getId(), the same accessor the cursor uses before writing the new id
     * back with setId.
     */
    static final class QuestionOBEntityIdGetter implements IdGetter<QuestionOBEntity> {

        @Override
        public long getId(QuestionOBEntity object) {
            return object.getId();
        }
    }

}
