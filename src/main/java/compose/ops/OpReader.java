package compose.ops;

// Stands for the operation-argument reader the Kotlin ops take (OperationArgContainer in the runtime).
public interface OpReader<T> extends OperationArgs {
}
