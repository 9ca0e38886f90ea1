/*
 * Writes AnswerOBEntity objects into an ObjectBox store through a native cursor. AnswerOBEntity_
 * hands the Factory to the store, which uses it to build these cursors. put first stores a linked
 * question that still needs saving. It then packs the answer's fields, keyed by property ids
 * cached from AnswerOBEntity_, into a single native call and writes the assigned id back onto the
 * entity.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class AnswerOBEntityCursor extends Cursor<AnswerOBEntity> {
    static final class Factory implements CursorFactory<AnswerOBEntity> {
        @Override
        public Cursor<AnswerOBEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new AnswerOBEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance that AnswerOBEntity_ exposes, so both classes read ids the
     * same way.
     */
    private static final AnswerOBEntity_.AnswerOBEntityIdGetter ID_GETTER = AnswerOBEntity_.__ID_GETTER;

    /**
     * Property ids are copied once from the metadata class; reading them here triggers
     * AnswerOBEntity_ to initialize.
     */
    private static final int __ID_answerID = AnswerOBEntity_.answerID.id;
    private static final int __ID_correctAnswer = AnswerOBEntity_.correctAnswer.id;
    private static final int __ID_order = AnswerOBEntity_.order.id;
    private static final int __ID_description = AnswerOBEntity_.description.id;
    private static final int __ID_questionId = AnswerOBEntity_.questionId.id;

    public AnswerOBEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AnswerOBEntity_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(AnswerOBEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AnswerOBEntity entity) {
        ToOne<QuestionOBEntity> question = entity.question;
        // A question that still needs saving is stored first, so it has an id that can go into
        // questionId. Its cursor is closed in finally even if that put throws.
        if (question != null && question.internalRequiresPutTarget()) {
            Cursor<QuestionOBEntity> targetCursor = getRelationTargetCursor(QuestionOBEntity.class);
            try {
                question.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String description = entity.getDescription();
        // A property id of 0 marks a slot as unused, so a null description is skipped rather than
        // written.
        int __id5 = description != null ? __ID_description : 0;

        // An id of 0 asks the store for a new id. The boolean is sent as 1 or 0, and the int
        // fields travel in long slots. For example, a new answer with id 0 might come back as 7;
        // setId records that, so a later put updates the answer instead of inserting it.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id5, description, 0, null, 0, null, 0, null, __ID_questionId, entity.question.getTargetId(), __ID_answerID, entity.getAnswerID(), __ID_order, entity.getOrder(), __ID_correctAnswer, entity.getCorrectAnswer() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(AnswerOBEntity entity) {
        // Gives the entity its store so its question relation can be resolved after the put.
        entity.__boxStore = boxStoreForEntities;
    }
}
