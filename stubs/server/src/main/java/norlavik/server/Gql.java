// Stand-in for the app's own server, for local runs and tests: hands Apollo 2.x request bodies to
// graphql-java with the schema in schema.graphqls and the resolvers in Api.
package norlavik.server;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.language.VariableReference;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.GraphQLScalarType;
import graphql.schema.TypeResolver;
import graphql.schema.idl.FieldWiringEnvironment;
import graphql.schema.idl.InterfaceWiringEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.UnionWiringEnvironment;
import graphql.schema.idl.WiringFactory;
import graphql.execution.CoercedVariables;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

final class Gql {
    private final GraphQL graphql;
    private final Store store;

    Gql(Store store) throws Exception {
        this.store = store;
        String sdl;
        try (InputStream in = Gql.class.getResourceAsStream("/schema.graphqls")) {
            sdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        TypeDefinitionRegistry types = new SchemaParser().parse(sdl);
        Map<String, DataFetcher<?>> fetchers = new Api(store).fetchers();
        TypeResolver byTypename = env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"));
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring().wiringFactory(new WiringFactory() {
            @Override public boolean providesTypeResolver(UnionWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(UnionWiringEnvironment env) { return byTypename; }
            @Override public boolean providesTypeResolver(InterfaceWiringEnvironment env) { return true; }
            @Override public TypeResolver getTypeResolver(InterfaceWiringEnvironment env) { return byTypename; }
            @Override public DataFetcher<?> getDefaultDataFetcher(FieldWiringEnvironment env) { return Gql::fromMap; }
        });
        for (String root : List.of("Query", "Mutation")) {
            wiring.type(root, t -> {
                fetchers.forEach((k, v) -> { if (k.startsWith(root + ".")) t.dataFetcher(k.substring(root.length() + 1), v); });
                return t;
            });
        }
        types.scalars().keySet().stream().filter(n -> !List.of("String", "Boolean", "Int", "Float", "ID").contains(n))
                .forEach(n -> wiring.scalar(GraphQLScalarType.newScalar().name(n).coercing(ANY).build()));
        graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring.build())).build();
    }

    /** A field of a map; a value that is a function (of the field's arguments) is called. */
    @SuppressWarnings("unchecked")
    static Object fromMap(graphql.schema.DataFetchingEnvironment env) {
        Object source = env.getSource();
        if (!(source instanceof Map)) return null;
        Object v = ((Map<String, Object>) source).get(env.getField().getName());
        return v instanceof Function ? ((Function<graphql.schema.DataFetchingEnvironment, Object>) v).apply(env) : v;
    }

    @SuppressWarnings("unchecked")
    String execute(String body, String authorization, String workspaceId) throws Exception {
        Map<String, Object> req = Main.JSON.readValue(body, Map.class);
        Map<String, Object> vars = req.get("variables") instanceof Map ? (Map<String, Object>) req.get("variables") : Map.of();
        String token = authorization == null ? "" : authorization.replaceFirst("(?i)^bearer\\s*", "").trim();
        ExecutionInput input = ExecutionInput.newExecutionInput()
                .query((String) req.get("query"))
                .operationName((String) req.get("operationName"))
                .variables(vars)
                .graphQLContext(Map.of("userId", String.valueOf(store.userOf(token)),
                        "workspaceId", workspaceId == null ? "" : workspaceId))
                .locale(Locale.ROOT)
                .build();
        synchronized (store) {
            return Main.JSON.writeValueAsString(graphql.execute(input).toSpecification());
        }
    }

    /** Passes JSON values through: used for the documents' input types, enums and JSON scalars. */
    static final Coercing<Object, Object> ANY = new Coercing<>() {
        @Override public Object serialize(Object value) { return value; }
        @Override public Object parseValue(Object input) { return input; }
        @Override public Object parseLiteral(Value<?> input, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return literal(input, variables.toMap());
        }
        @Override public Object parseLiteral(Object input) { return literal((Value<?>) input, Map.of()); }
    };

    static Object literal(Value<?> v, Map<String, Object> vars) {
        if (v instanceof VariableReference r) return vars.get(r.getName());
        if (v instanceof StringValue s) return s.getValue();
        if (v instanceof BooleanValue b) return b.isValue();
        if (v instanceof IntValue i) return i.getValue().intValue();
        if (v instanceof FloatValue f) return f.getValue().doubleValue();
        if (v instanceof EnumValue e) return e.getName();
        if (v instanceof NullValue) return null;
        if (v instanceof ArrayValue a) {
            List<Object> out = new ArrayList<>();
            a.getValues().forEach(x -> out.add(literal(x, vars)));
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        ((ObjectValue) v).getObjectFields().forEach(f -> out.put(f.getName(), literal(f.getValue(), vars)));
        return out;
    }
}
