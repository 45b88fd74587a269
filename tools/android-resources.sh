#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): puts the classes of the AARs that
# maven-dependency-plugin listed in target/aars.txt on the class path, links the resources with
# Debian's aapt into R classes and target/resources.ap_, and writes Robolectric's test_config.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
# Resource directories, consumers before their dependencies.
order="material-spinner material appcompat appcompat-resources recyclerview viewpager2 fragment activity
transition coordinatorlayout constraintlayout cardview vectordrawable-animated vectordrawable core"
declare -A res_of
packages=()
for aar in $(tr ':' ' ' < "$target/aars.txt"); do
    name=$(basename "$aar" .aar)
    artifact=$(basename "$(dirname "$(dirname "$aar")")")
    dir="$aars/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt (version 1) reads no aapt2 syntax: rewrite what these AARs use.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
                -e 's#"@id/#"@+id/#g' \
                -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
        fi
    fi
    out="$target/classes"
    case "$aar" in */androidx/test/*) out="$target/test-classes" ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res_of[$artifact]="$dir/res"
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
res_args=(-S "$base/src/main/res")
for artifact in $order; do
    [ -n "${res_of[$artifact]:-}" ] && res_args+=(-S "${res_of[$artifact]}") && unset "res_of[$artifact]"
done
for artifact in "${!res_of[@]}"; do res_args+=(-S "${res_of[$artifact]}"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belvetia.marinebarometer
PROPS
