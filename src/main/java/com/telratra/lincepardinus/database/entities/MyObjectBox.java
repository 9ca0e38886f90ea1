/*
 * Builds the ObjectBox schema for five entities (answer, category, difficulty, question and quiz)
 * and returns a BoxStoreBuilder that already holds it. builder() calls getModel(). getModel() runs
 * one buildEntity method per entity against a single ModelBuilder and turns the result into bytes.
 * The per-entity info singletons are then registered on the store builder. Each entity, property,
 * index and relation gets a small sequential id paired with a long uid, and the last-id calls in
 * getModel must name the highest pair declared in the build methods.
 */
package com.telratra.lincepardinus.database.entities;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Callers finish configuring and build the store from the returned builder. Each registered
     * __INSTANCE supplies the cursor factory and property metadata for its entity, and its entity
     * id must match the one set here; for example, QuestionOBEntity_.__ENTITY_ID is 4, as in
     * buildEntityQuestionOBEntity.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AnswerOBEntity_.__INSTANCE);
        builder.entity(CategoryOBEntity_.__INSTANCE);
        builder.entity(DifficultyOBEntity_.__INSTANCE);
        builder.entity(QuestionOBEntity_.__INSTANCE);
        builder.entity(QuizOBEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This pair equals QuizOBEntity's own id(5, …) call, the highest of the entity ids 1 to 5,
        // so a new entity needs a higher pair and this call must then name it.
        modelBuilder.lastEntityId(5, 4826760014447048214L);
        // Matches the quizId index in QuestionOBEntity, the fourth and highest of the indexes 1 to
        // 4 declared on the relation properties.
        modelBuilder.lastIndexId(4, 4419660977016304648L);
        // Matches the "questions" relation declared on QuizOBEntity; the only other relation,
        // "answers", uses id 1.
        modelBuilder.lastRelationId(2, 6371563639172387460L);
        buildEntityAnswerOBEntity(modelBuilder);
        buildEntityCategoryOBEntity(modelBuilder);
        buildEntityDifficultyOBEntity(modelBuilder);
        buildEntityQuestionOBEntity(modelBuilder);
        buildEntityQuizOBEntity(modelBuilder);
        // build() serializes everything declared so far, so every entityDone call has to run
        // before it; the bytes go straight into the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    private static void buildEntityAnswerOBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AnswerOBEntity");
        // lastPropertyId repeats the pair of the highest property, questionId (6). The entity pair
        // 1 and its uid are also the target named by QuestionOBEntity's "answers" relation.
        entityBuilder.id(1, 6756954078313721974L).lastPropertyId(6, 3161366997559759814L);
        // Every entity here carries this flag, so the store creates objects through the class's
        // no-argument constructor when reading them.
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        // Property types pair up with the Java types in the *_ classes. NOT_NULL is set only on the
        // int and boolean properties, never on the String ones.
        entityBuilder.property("id", PropertyType.Long).id(1, 4283980016224140300L).flags(PropertyFlags.ID);
        entityBuilder.property("answerID", PropertyType.Int).id(2, 2544910308719441117L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("correctAnswer", PropertyType.Bool).id(3, 3068805360088371058L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("order", PropertyType.Int).id(4, 8601329985710109153L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(5, 4292722779349529824L);
        // A Relation-type property that points at QuestionOBEntity through the ToOne named
        // "question". INDEX_PARTIAL_SKIP_ZERO keeps rows whose target id is 0, meaning no target,
        // out of index 1.
        entityBuilder.property("questionId", "QuestionOBEntity", "question", PropertyType.Relation).id(6, 3161366997559759814L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(1, 6562803916868625664L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCategoryOBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CategoryOBEntity");
        entityBuilder.id(2, 921040274570628879L).lastPropertyId(4, 1076077816838864973L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 6001515640804814590L).flags(PropertyFlags.ID);
        entityBuilder.property("categoryID", PropertyType.Int).id(2, 5155441292547067551L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("slug", PropertyType.String).id(3, 6963444780350477886L);
        entityBuilder.property("description", PropertyType.String).id(4, 1076077816838864973L);
        entityBuilder.entityDone();
    }

    private static void buildEntityDifficultyOBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DifficultyOBEntity");
        entityBuilder.id(3, 8741284501020332030L).lastPropertyId(4, 1064738613759333252L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 7621491556008303158L).flags(PropertyFlags.ID);
        entityBuilder.property("difficultyID", PropertyType.Int).id(2, 3802233959742744496L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("slug", PropertyType.String).id(3, 857531494900980768L);
        entityBuilder.property("description", PropertyType.String).id(4, 1064738613759333252L);
        entityBuilder.entityDone();
    }

    private static void buildEntityQuestionOBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuestionOBEntity");
        entityBuilder.id(4, 1766906079380422820L).lastPropertyId(7, 8062152776552850928L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 8365302721230362416L).flags(PropertyFlags.ID);
        entityBuilder.property("questionID", PropertyType.Int).id(2, 583917926603927909L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("shuffle", PropertyType.Bool).id(3, 5799019361297917864L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(4, 3030165460592522560L);
        // The three relation properties get indexes 2, 3 and 4 in declaration order.
        // QuestionOBEntityCursor.put fills their values from the target ids of the category,
        // difficulty and quiz ToOne fields.
        entityBuilder.property("categoryId", "CategoryOBEntity", "category", PropertyType.Relation).id(5, 4374204176157563699L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(2, 8763277416825301152L);
        entityBuilder.property("difficultyId", "DifficultyOBEntity", "difficulty", PropertyType.Relation).id(6, 3635500619993662031L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(3, 5584286786740441484L);
        entityBuilder.property("quizId", "QuizOBEntity", "quiz", PropertyType.Relation).id(7, 8062152776552850928L).flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(4, 4419660977016304648L);
        // A standalone to-many relation with relation id 1 whose target is entity 1,
        // AnswerOBEntity, given with the same uid as that entity's id call.
        // QuestionOBEntity_.answers passes the same relation id 1.
        entityBuilder.relation("answers", 1, 6482705361762373164L, 1, 6756954078313721974L);
        entityBuilder.entityDone();
    }

    private static void buildEntityQuizOBEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuizOBEntity");
        entityBuilder.id(5, 4826760014447048214L).lastPropertyId(6, 239825661895096176L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
        entityBuilder.property("id", PropertyType.Long).id(1, 2661498212428681240L).flags(PropertyFlags.ID);
        entityBuilder.property("quizID", PropertyType.Int).id(2, 8519284425308283252L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("numberOfQuestions", PropertyType.Int).id(3, 914938817766649969L).flags(PropertyFlags.NOT_NULL);
        // Property id 5 is declared ahead of description's id 4, since ids need not follow
        // declaration order. QuizOBEntity_ keeps this order, which gives increasingDifficulty
        // ordinal 3 and description ordinal 4.
        entityBuilder.property("increasingDifficulty", PropertyType.Bool).id(5, 6083545450627033174L).flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(4, 1461946042003050373L);
        entityBuilder.property("image", PropertyType.String).id(6, 239825661895096176L);
        // Relation id 2 targets entity 4, QuestionOBEntity, with the uid used in that entity's id
        // call.
        entityBuilder.relation("questions", 2, 6371563639172387460L, 4, 1766906079380422820L);
        entityBuilder.entityDone();
    }
}
