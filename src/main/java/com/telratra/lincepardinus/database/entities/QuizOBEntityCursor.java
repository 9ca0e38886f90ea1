/*
 * Writes QuizOBEntity objects into an ObjectBox store. Unlike the question cursor, put has no
 * to-one targets to store first. It packs description and image as strings and quizID,
 * numberOfQuestions and increasingDifficulty as numbers into one collect313311 call, then applies
 * pending questions changes after the id is written back.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor for {@link QuizOBEntity}.
 */
public final class QuizOBEntityCursor extends Cursor<QuizOBEntity> {


    private static final QuizOBEntity_.QuizOBEntityIdGetter ID_GETTER = QuizOBEntity_.__ID_GETTER;
    private static final int __ID_quizID = QuizOBEntity_.quizID.id;
    private static final int __ID_numberOfQuestions = QuizOBEntity_.numberOfQuestions.id;
    private static final int __ID_increasingDifficulty = QuizOBEntity_.increasingDifficulty.id;
    private static final int __ID_description = QuizOBEntity_.description.id;
    private static final int __ID_image = QuizOBEntity_.image.id;

    public QuizOBEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuizOBEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(QuizOBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(QuizOBEntity entity) {
        String description = entity.getDescription();
        // An id of 0 leaves the slot unused, so a null description, or a null image below, is
        // simply not written.
        int __id4 = description != null ? __ID_description : 0;
        String image = entity.getImage();
        int __id6 = image != null ? __ID_image : 0;

        // Here the three number properties travel in the three long slots, increasingDifficulty as
        // 1L or 0L, and the int, float and double slots all stay unused.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id4, description, __id6, image, 0, null, 0, null, __ID_quizID, entity.getQuizID(), __ID_numberOfQuestions, entity.getNumberOfQuestions(), __ID_increasingDifficulty, entity.getIncreasingDifficulty() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(id);

        attachEntity(entity);
        // Runs after setId so the pending question links are made against this quiz's stored id.
        checkApplyToManyToDb(entity.questions, QuestionOBEntity.class);
        return id;
    }

    private void attachEntity(QuizOBEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<QuizOBEntity> {

        @Override
        public Cursor<QuizOBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuizOBEntityCursor(tx, cursor, boxStore);
        }
    }
}
