/*
 * Writes QuestionOBEntity objects into an ObjectBox store, one put per object. put first stores
 * any pending category, difficulty or quiz targets through cursors for their own types. It then
 * packs the description, the three target ids, questionID and shuffle into a single collect313311
 * call, writes the returned id back, and only then applies pending answers changes. Cursors are
 * made by Factory, which QuestionOBEntity_ exposes as its cursor factory.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox cursor for {@link QuestionOBEntity}.
 */
public final class QuestionOBEntityCursor extends Cursor<QuestionOBEntity> {

    private static final QuestionOBEntity_.QuestionOBEntityIdGetter ID_GETTER = QuestionOBEntity_.__ID_GETTER;
    /**
     * Property ids are read once from QuestionOBEntity_, for example questionID is 2 and quizId is
     * 7, matching the model.
     */
    private static final int __ID_questionID = QuestionOBEntity_.questionID.id;
    private static final int __ID_shuffle = QuestionOBEntity_.shuffle.id;
    private static final int __ID_description = QuestionOBEntity_.description.id;
    private static final int __ID_categoryId = QuestionOBEntity_.categoryId.id;
    private static final int __ID_difficultyId = QuestionOBEntity_.difficultyId.id;
    private static final int __ID_quizId = QuestionOBEntity_.quizId.id;

    public QuestionOBEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuestionOBEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(QuestionOBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(QuestionOBEntity entity) {
        // The target is stored before this entity so that the getTargetId calls in the collect
        // step read its stored id. Closing the target cursor in finally releases it even when that
        // put throws.
        ToOne<CategoryOBEntity> category = entity.category;
        if (category != null && category.internalRequiresPutTarget()) {
            Cursor<CategoryOBEntity> targetCursor = getRelationTargetCursor(CategoryOBEntity.class);
            try {
                category.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<DifficultyOBEntity> difficulty = entity.difficulty;
        if (difficulty != null && difficulty.internalRequiresPutTarget()) {
            Cursor<DifficultyOBEntity> targetCursor = getRelationTargetCursor(DifficultyOBEntity.class);
            try {
                difficulty.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<QuizOBEntity> quiz = entity.quiz;
        if (quiz != null && quiz.internalRequiresPutTarget()) {
            Cursor<QuizOBEntity> targetCursor = getRelationTargetCursor(QuizOBEntity.class);
            try {
                quiz.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String description = entity.getDescription();
        // A property id of 0 marks a slot as unused, so a null description is left out of the
        // write instead of being stored.
        int __id4 = description != null ? __ID_description : 0;

        // The slot groups are: three strings (only description used), one byte array (unused),
        // three longs for the category, difficulty and quiz ids, and three ints for questionID and
        // shuffle (1 or 0) with the third unused. Unused float and double slots follow.
        // FIRST|COMPLETE makes this one call carry the whole object.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id4, description, 0, null, 0, null, 0, null, __ID_categoryId, entity.category.getTargetId(), __ID_difficultyId, entity.difficulty.getTargetId(), __ID_quizId, entity.quiz.getTargetId(), __ID_questionID, entity.getQuestionID(), __ID_shuffle, entity.getShuffle() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The store returns the id it used, and the entity must hold it before the answers step,
        // which links answers to this id.
        entity.setId(id);

        attachEntity(entity);
        checkApplyToManyToDb(entity.answers, AnswerOBEntity.class);
        return id;
    }

    private void attachEntity(QuestionOBEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Instances are created per transaction and native cursor through
     * QuestionOBEntity_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<QuestionOBEntity> {

        @Override
        public Cursor<QuestionOBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuestionOBEntityCursor(tx, cursor, boxStore);
        }
    }
}
