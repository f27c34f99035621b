package app.mapping;

public abstract class ResultConverter<T> {

    public abstract T convert(RawResult result);
}
