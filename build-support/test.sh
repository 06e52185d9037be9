#!/usr/bin/env bash
# Builds the server replacement and the app, and runs every test (README: "Build and test").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f stubs/server/pom.xml package -DskipTests
mvn -B test "$@"
